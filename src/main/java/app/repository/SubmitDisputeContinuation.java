/*
 * Holds the suspended state of DisputeRepository.submitDispute, keeping two objects, two strings,
 * a List and a long in its slots across a suspension. Resuming stores the delivered value and
 * calls submitDispute again with four nulls and itself.
 */
package app.repository;

import java.util.List;
import app.coroutines.internal.SuspendContinuation;

public final class SubmitDisputeContinuation extends SuspendContinuation {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public List L$4;
    public long J$0;
    public Object result;
    public int label;
    public final DisputeRepository this$0;

    public SubmitDisputeContinuation(DisputeRepository disputeRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = disputeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitDispute(null, null, null, null, this);
    }
}
