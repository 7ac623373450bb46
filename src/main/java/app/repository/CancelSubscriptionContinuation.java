/*
 * Re-runs SubscriptionRepository.cancelSubscription with this object when resumed, and hands the
 * outcome back to the coroutine machinery.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelSubscriptionContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SubscriptionRepository repository;

    public CancelSubscriptionContinuation(SubscriptionRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        result = this.repository.cancelSubscription(this);
        // COROUTINE_SUSPENDED goes back unchanged so the caller keeps waiting; any other value,
        // null included, is wrapped in a new nh.k.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : new nh.k(result);
    }
}
