package app.repository;

import th.c_2;

/**
 * Resumes fetchPlanCatalog, which takes only this object; outerRepository and result are the state
 * kept across the suspension.
 */
public final class FetchPlanCatalogContinuation extends c_2 {

    public Object result;
    public int label;
    public final PlanCatalogRepository repository;
    public PlanCatalogRepository outerRepository;

    public FetchPlanCatalogContinuation(PlanCatalogRepository repository, c_2 continuation) {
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
