/*
 * Continuation for IconCache.load that keeps a session buffer, a client, the resumed value and a
 * step label; invokeSuspend re-enters load with a null first argument and itself.
 */
package app.sync;

import app.buying.ui.AssessmentClient;
import app.work2.IconCache;
import buffers.Buffer2;
import coroutinecore.Continuation2;

public final class RequestContinuation extends coroutineimpl.Continuation2 {
    public Buffer2 session;
    public AssessmentClient client;
    public Object result;
    /**
     * Step label; after invokeSuspend its sign bit is set, e.g. 2 becomes -2147483646.
     */
    public int label;

    public RequestContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return IconCache.load(null, this);
    }
}
