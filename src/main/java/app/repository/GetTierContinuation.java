/*
 * Carries a userId field for SubscriptionRepository.getTier. invokeSuspend continues by calling
 * getTier with null and itself, and returns the value unwrapped.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetTierContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SubscriptionRepository repository;
    public SubscriptionRepository outerRepository;
    /**
     * Null until assigned, since the constructor sets only the repository.
     */
    public String userId;

    public GetTierContinuation(SubscriptionRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTier(null, this);
    }
}
