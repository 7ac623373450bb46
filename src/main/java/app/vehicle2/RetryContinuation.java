/*
 * Saved frame for a suspended AddVehicleViewModel.decodeFullVin call. On resume it records the
 * result, sets the top bit of label and calls decodeFullVin again with null and itself, returning
 * whatever that call returns.
 */
package app.vehicle2;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AddVehicleViewModel L$0;
    public Object result;
    public int label;
    public final AddVehicleViewModel owner;

    public RetryContinuation(AddVehicleViewModel addVehicleViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = addVehicleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.decodeFullVin(null, this);
    }
}
