/*
 * Saved frame for a suspended VehiclesViewModel.loadVehicleData call, holding its locals in L$0 to
 * L$3 and I$0 so they survive suspension.
 */
package app.vehicle2;

import java.util.List;

public final class LoadVehicleDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public List L$2;
    public List L$3;
    public int I$0;
    public Object result;
    public int label;
    public final VehiclesViewModel owner;

    public LoadVehicleDataContinuation(VehiclesViewModel vehicleViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = vehicleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets the top bit of label, then re-enters loadVehicleData with
        // null, 0 and null. The method's state therefore comes from this object's fields rather
        // than from those arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadVehicleData(null, 0, null, this);
    }
}
