/*
 * Suspension state for SessionController.loadInternal, keeping a saved controller, an int
 * savedVersion and the resumed result; invokeSuspend stores the result, sets the top bit of label
 * and calls loadInternal on the controller in containsMatches with itself.
 */
package datastore.internal;

public final class SuspendFContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SessionController savedController;
    public int savedVersion;
    public Object result;
    public int label;
    public final SessionController containsMatches;

    public SuspendFContinuation(SessionController sessionController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.containsMatches = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.containsMatches.loadInternal(this);
    }
}
