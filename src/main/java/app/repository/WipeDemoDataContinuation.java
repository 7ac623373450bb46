package app.repository;

import th.c_2;

/**
 * wipeDemoData takes only this object, so userId must be stored here for the resumed call to see
 * it.
 */
public final class WipeDemoDataContinuation extends c_2 {

    public Object result;
    public int label;
    public final DemoSeedRepository repository;
    public DemoSeedRepository outerRepository;
    public String userId;

    public WipeDemoDataContinuation(DemoSeedRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.wipeDemoData(this);
    }
}
