/*
 * Holds the suspended state of UserRepository.resolveAffiliateCode, with only result and label as
 * slots. Resuming stores the delivered value and re-enters resolveAffiliateCode with null and
 * itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class ResolveAffiliateCodeContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final UserRepository this$0;

    public ResolveAffiliateCodeContinuation(UserRepository userRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveAffiliateCode(null, this);
    }
}
