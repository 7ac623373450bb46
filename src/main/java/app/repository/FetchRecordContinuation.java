/*
 * Holds the suspended state of StorageRouter2.getVehicleModel and keeps one string in L$0.
 * Resuming saves the delivered value to result and re-enters getVehicleModel with null and itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class FetchRecordContinuation extends SuspendContinuation {
    public String L$0;
    public Object result;
    public int label;
    public final StorageRouter2 this$0;

    public FetchRecordContinuation(StorageRouter2 storageRouter2, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getVehicleModel(null, this);
    }
}
