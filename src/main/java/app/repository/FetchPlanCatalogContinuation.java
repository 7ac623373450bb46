/*
 * Suspension state for PlanCatalogRepository.fetchPlanCatalog, a call that takes only the
 * continuation. invokeSuspend stores the result, flags label and calls it again.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPlanCatalogContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final PlanCatalogRepository repository;
    /**
     * Separate from the final repository field and not set by the constructor, so it is null until
     * assigned.
     */
    public PlanCatalogRepository outerRepository;

    public FetchPlanCatalogContinuation(PlanCatalogRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPlanCatalog(this);
    }
}
