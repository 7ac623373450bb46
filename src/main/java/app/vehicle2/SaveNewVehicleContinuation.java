/*
 * Saved frame for a suspended VehiclesViewModel.saveNewVehicle call, keeping its locals in L$0 to
 * L$5 and I$0.
 */
package app.vehicle2;

import com.nordedex.congo.data.model.SubscriptionTier;

import java.io.Serializable;

public final class SaveNewVehicleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public VehiclesViewModel L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public SubscriptionTier L$5;
    public int I$0;
    public Object result;
    public int label;
    public final VehiclesViewModel owner;

    public SaveNewVehicleContinuation(VehiclesViewModel vehicleViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = vehicleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable saveResult = this.owner.saveNewVehicle(null, this);
        // The suspension marker passes through unchanged, so the caller still sees a suspension.
        // Any finished value, including null, is wrapped in a new nh.k before being returned.
        return saveResult == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? saveResult : new nh.k(saveResult);
    }
}
