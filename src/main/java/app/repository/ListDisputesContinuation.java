/*
 * Holds the suspended state of DisputeRepository.listDisputes, with only result and label as
 * slots. Resuming stores the delivered value and calls listDisputes again with this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class ListDisputesContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final DisputeRepository this$0;

    public ListDisputesContinuation(DisputeRepository disputeRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = disputeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.listDisputes(this);
    }
}
