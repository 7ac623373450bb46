/*
 * Saved frame for a suspended VehiclesViewModel.updateVehicle call. Resuming records the result,
 * sets the top bit of label and calls updateVehicle again with null, null and itself, returning
 * its result.
 */
package app.vehicle2;

public final class UpdateVehicleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final VehiclesViewModel owner;

    public UpdateVehicleContinuation(VehiclesViewModel vehicleViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = vehicleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateVehicle(null, null, this);
    }
}
