/*
 * Stores the resumed value for DemoSeedRepository.seedDemoData, which has a userId field, sets bit
 * 31 of label and calls seedDemoData(null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeedDemoDataContinuation extends ContinuationImpl {

    public Object result;
    /**
     * A label of 1 becomes -2147483647 once the flag is set.
     */
    public int label;
    public final DemoSeedRepository repository;
    public DemoSeedRepository outerRepository;
    public String userId;

    public SeedDemoDataContinuation(DemoSeedRepository repository, ContinuationImpl continuation) {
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
