package app.repository;

import th.c_2;

/**
 * Resumes getTier with a null argument, so userId and outerRepository must be stored here before
 * suspending.
 */
public final class GetTierContinuation extends c_2 {

    public Object result;
    public int label;
    public final SubscriptionRepository repository;
    public SubscriptionRepository outerRepository;
    public String userId;

    public GetTierContinuation(SubscriptionRepository repository, c_2 continuation) {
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
