/*
 * Holds the suspended state of AuthRepository.upsertUserProfile, keeping a repository, two objects
 * and a long in its slots. Resuming stores the delivered value in result and re-enters
 * upsertUserProfile with null and this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class UpsertUserProfileContinuation extends SuspendContinuation {
    public AuthRepository L$0;
    public Object L$1;
    public Object L$2;
    public long J$0;
    public Object result;
    public int label;
    public final AuthRepository this$0;

    public UpsertUserProfileContinuation(AuthRepository authRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.upsertUserProfile(null, this);
    }
}
