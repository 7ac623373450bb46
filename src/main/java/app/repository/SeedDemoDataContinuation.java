package app.repository;

import th.c_2;

/**
 * Resumes seedDemoData with a null argument; userId and outerRepository keep the values needed
 * after the suspension.
 */
public final class SeedDemoDataContinuation extends c_2 {

    public Object result;
    public int label;
    public final DemoSeedRepository repository;
    public DemoSeedRepository outerRepository;
    public String userId;

    public SeedDemoDataContinuation(DemoSeedRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.seedDemoData(null, this);
    }
}
