/*
 * Re-enters AuthRepository.isAdminUser, a call that takes only the continuation, after storing the
 * result and flagging label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsAdminUserContinuation extends ContinuationImpl {

    public Object result;
    /**
     * Reads 0 before the first resumption and -2147483648 right after it, if nothing else has set
     * it.
     */
    public int label;
    public final AuthRepository repository;

    public IsAdminUserContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.isAdminUser(this);
    }
}
