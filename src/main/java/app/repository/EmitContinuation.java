/*
 * Holds the suspended state of CaseCollector.emit and is built on a ResumeCallback rather than on
 * another SuspendContinuation. Resuming stores the delivered value and calls emit again with null
 * and itself.
 */
package app.repository;

import app.coroutines.ResumeCallback;
import app.coroutines.internal.SuspendContinuation;
import app.screens.CaseCollector;

public final class EmitContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final CaseCollector this$0;

    public EmitContinuation(CaseCollector caseCollector, ResumeCallback callback) {
        super(callback);
        this.this$0 = caseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
