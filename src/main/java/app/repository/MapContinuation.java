/*
 * Holds the suspended state of ScanFeedbackRemote.submitFeedback, keeping an object, a
 * ScanFeedbackRemote and a LinkedHashMap in its L$ slots. Resuming stores the delivered value and
 * calls submitFeedback with null and itself.
 */
package app.repository;

import java.io.Serializable;
import java.util.LinkedHashMap;

import app.core.Outcome;
import app.coroutines.internal.SuspendContinuation;
import app.coroutines.intrinsics.SuspendSignal;

public final class MapContinuation extends SuspendContinuation {
    public Object L$0;
    public ScanFeedbackRemote L$1;
    public LinkedHashMap L$2;
    public Object result;
    public int label;
    public final ScanFeedbackRemote this$0;

    public MapContinuation(ScanFeedbackRemote scanFeedbackRemote, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = scanFeedbackRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object buildFeedbackMap = this.this$0.submitFeedback(null, this);
        // The suspension marker passes through unchanged; a finished result is wrapped in a new
        // Outcome.
        return buildFeedbackMap == SuspendSignal.COROUTINE_SUSPENDED ? buildFeedbackMap : new Outcome(buildFeedbackMap);
    }
}
