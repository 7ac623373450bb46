/*
 * Keeps a userId field for DemoSeedRepository.wipeDemoData. invokeSuspend stores the result, sets
 * the label flag and calls wipeDemoData with this object alone.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WipeDemoDataContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final DemoSeedRepository repository;
    /**
     * Null until assigned, unlike the final repository that the constructor sets.
     */
    public DemoSeedRepository outerRepository;
    public String userId;

    public WipeDemoDataContinuation(DemoSeedRepository repository, ContinuationImpl continuation) {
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
