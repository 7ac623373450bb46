/*
 * Suspension state for the static SessionController.writeInternal, keeping a controller, a boolean
 * and a VersionHolder across suspension; here containsMatches receives the resumed result and
 * parts carries the label bits, and resuming re-enters writeInternal with readInternal, false and
 * itself.
 */
package datastore.internal;

public final class SuspendWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SessionController savedController;
    public boolean savedFlag;
    public VersionHolder savedVersion;
    public Object containsMatches;
    public int parts;
    public final SessionController readInternal;

    public SuspendWriteContinuation(SessionController sessionController, rh.d_2 continuation) {
        super(continuation);
        this.readInternal = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.containsMatches = obj;
        this.parts |= Integer.MIN_VALUE;
        return SessionController.writeInternal(this.readInternal, false, this);
    }
}
