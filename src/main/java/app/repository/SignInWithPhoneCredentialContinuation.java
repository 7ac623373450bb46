/*
 * Records the result for AuthRepository.signInWithPhoneCredential, flags label and re-enters
 * signInWithPhoneCredential with null and this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInWithPhoneCredentialContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AuthRepository repository;
    /**
     * The constructor does not set this, so it reads null until assigned.
     */
    public AuthRepository outerRepository;

    public SignInWithPhoneCredentialContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.signInWithPhoneCredential(null, this);
    }
}
