/*
 * Holds the suspended state of ScanFeedbackRemote.bridgeFeedback. When resumed, it stores the
 * delivered value in result and calls bridgeFeedback again, passing null and itself.
 */
package app.repository;

import app.core.Outcome;
import app.coroutines.internal.SuspendContinuation;
import app.coroutines.intrinsics.SuspendSignal;

public final class AnyContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final ScanFeedbackRemote this$0;

    public AnyContinuation(ScanFeedbackRemote scanFeedbackRemote, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = scanFeedbackRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object bridgeFeedback = this.this$0.bridgeFeedback(null, this);
        // The suspension marker is returned as is, so the caller keeps waiting; any finished value
        // is wrapped in a new Outcome.
        return bridgeFeedback == SuspendSignal.COROUTINE_SUSPENDED ? bridgeFeedback : new Outcome(bridgeFeedback);
    }
}
