/*
 * Holds the suspended state of StorageRouter2.getLastMaintenanceMileage, keeping three strings in
 * its L$ slots. Resuming stores the delivered value and re-enters that method with three nulls and
 * itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class SaveTripleContinuation extends SuspendContinuation {
    public String L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public int label;
    public final StorageRouter2 this$0;

    public SaveTripleContinuation(StorageRouter2 storageRouter2, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLastMaintenanceMileage(null, null, null, this);
    }
}
