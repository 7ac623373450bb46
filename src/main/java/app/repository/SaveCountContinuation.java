/*
 * Holds the suspended state of StorageRouter2.getMaintenanceForVin, keeping a string in L$0 and an
 * int in I$0. Resuming stores the delivered value and re-enters that method with null, 0 and
 * itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class SaveCountContinuation extends SuspendContinuation {
    public String L$0;
    public int I$0;
    public Object result;
    public int label;
    public final StorageRouter2 this$0;

    public SaveCountContinuation(StorageRouter2 storageRouter2, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getMaintenanceForVin(null, 0, this);
    }
}
