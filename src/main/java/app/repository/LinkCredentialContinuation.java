/*
 * Tracks AuthRepository.linkCredentialToUser, with fields for an outer repository and a
 * FirebaseUser. invokeSuspend calls linkCredentialToUser(null, null, this) to continue.
 */
package app.repository;

import com.google.firebase.auth.FirebaseUser;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkCredentialContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AuthRepository repository;
    public AuthRepository outerRepository;
    /**
     * Null until assigned, because the constructor sets only repository.
     */
    public FirebaseUser user;

    public LinkCredentialContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.linkCredentialToUser(null, null, this);
    }
}
