/*
 * Holds the suspended state of StorageRouter.registerVehicle, keeping five strings in L$0 through
 * L$4. Resuming stores the delivered value in result and calls registerVehicle again with five
 * nulls and this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class SaveRecordContinuation extends SuspendContinuation {
    public String L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public Object result;
    public int label;
    public final StorageRouter this$0;

    public SaveRecordContinuation(StorageRouter storageRouter, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.registerVehicle(null, null, null, null, null, this);
    }
}
