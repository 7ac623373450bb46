/*
 * Suspension state for the static SessionController.updateLocked, keeping a saved value, a second
 * controller reference and an mi.r_2 value in savedDeferred; invokeSuspend stores the result, sets
 * the top bit of label and re-enters updateLocked with the owning controller, null and itself.
 */
package datastore.internal;

public final class SuspendDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedValue;
    public SessionController savedController;
    public mi.r_2 savedDeferred;
    public Object result;
    public int label;
    public final SessionController controller;

    public SuspendDataContinuation(SessionController sessionController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.controller = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionController.updateLocked(this.controller, null, this);
    }
}
