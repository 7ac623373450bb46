/*
 * Holds suspended state that, when resumed, re-enters StorageRouter.fetchTroubleCodes with null
 * for both other parameters and itself as the continuation. L$0 and L$1 keep two strings across
 * the suspension.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class DeleteContinuation extends SuspendContinuation {
    public String L$0;
    public String L$1;
    public Object result;
    public int label;
    public final StorageRouter this$0;

    public DeleteContinuation(StorageRouter storageRouter, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchTroubleCodes(null, null, this);
    }
}
