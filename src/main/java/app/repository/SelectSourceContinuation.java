/*
 * Holds the suspended state of StorageRouter.selectSource and keeps a router in L$0. Resuming
 * stores the delivered value in result and calls selectSource again with this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class SelectSourceContinuation extends SuspendContinuation {
    public StorageRouter L$0;
    public Object result;
    public int label;
    public final StorageRouter this$0;

    public SelectSourceContinuation(StorageRouter storageRouter, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.selectSource(this);
    }
}
