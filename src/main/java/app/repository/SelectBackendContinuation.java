/*
 * Holds the suspended state of StorageRouter2.selectBackend and keeps a router in L$0. Resuming
 * stores the delivered value in result and calls selectBackend again with this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class SelectBackendContinuation extends SuspendContinuation {
    public StorageRouter2 L$0;
    public Object result;
    public int label;
    public final StorageRouter2 this$0;

    public SelectBackendContinuation(StorageRouter2 storageRouter2, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.selectBackend(this);
    }
}
