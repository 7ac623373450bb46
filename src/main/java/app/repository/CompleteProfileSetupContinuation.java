/*
 * Keeps the result and label for a suspended AuthRepository.completeProfileSetup call, with room
 * for an outer repository and a FirebaseUser. invokeSuspend re-enters completeProfileSetup with a
 * null argument and itself.
 */
package app.repository;

import com.google.firebase.auth.FirebaseUser;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CompleteProfileSetupContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AuthRepository repository;
    public AuthRepository outerRepository;
    public FirebaseUser user;

    public CompleteProfileSetupContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The value is passed through unchanged, so a further suspension reaches the caller as is.
        return this.repository.completeProfileSetup(null, this);
    }
}
