/*
 * Holds the suspended state of StorageRouter.postTelemetry, keeping a string and a Map in its L$
 * slots. Resuming records the delivered value and re-enters postTelemetry with two nulls and
 * itself.
 */
package app.repository;

import java.util.Map;

import app.coroutines.internal.SuspendContinuation;

public final class PutContinuation extends SuspendContinuation {
    public String L$0;
    public Map L$1;
    public Object result;
    public int label;
    public final StorageRouter this$0;

    public PutContinuation(StorageRouter storageRouter, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.postTelemetry(null, null, this);
    }
}
