/*
 * Holds the suspended state of AuthRepository.signInWithGoogle and keeps a repository in L$0.
 * Resuming records the delivered value in result and re-enters signInWithGoogle with null and this
 * object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class SignInWithGoogleContinuation extends SuspendContinuation {
    public AuthRepository L$0;
    public Object result;
    public int label;
    public final AuthRepository this$0;

    public SignInWithGoogleContinuation(AuthRepository authRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signInWithGoogle(null, this);
    }
}
