/*
 * Holds the suspended state of UserRepository.applyAffiliateCode, keeping a repository and three
 * strings in its L$ slots. Resuming stores the delivered value in result and re-enters
 * applyAffiliateCode with two nulls and itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class ApplyAffiliateCodeContinuation extends SuspendContinuation {
    public UserRepository L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public int label;
    public final UserRepository this$0;

    public ApplyAffiliateCodeContinuation(UserRepository userRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyAffiliateCode(null, null, this);
    }
}
