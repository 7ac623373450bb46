/*
 * Re-enters SubscriptionRepository.fetchUserTier on resumption. Unlike the cancelSubscription
 * continuation, it returns the method's result without wrapping it.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserTierContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SubscriptionRepository repository;

    public FetchUserTierContinuation(SubscriptionRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Whatever value resumes the coroutine is kept here before fetchUserTier runs again.
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchUserTier(null, this);
    }
}
