/*
 * Holds the suspended state of DisputeRepository.logEvent. Resuming stores the delivered value and
 * re-enters logEvent with false, 0L, two nulls, false and this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class LogEventContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final DisputeRepository this$0;

    public LogEventContinuation(DisputeRepository disputeRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = disputeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logEvent(false, 0L, null, null, false, this);
    }
}
