/*
 * Holds a userId and an int count for DemoSeedRepository.resetUserDemo. invokeSuspend continues by
 * calling resetUserDemo(null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetUserDemoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DemoSeedRepository repository;
    /**
     * Null until assigned.
     */
    public DemoSeedRepository outerRepository;
    public String userId;
    /**
     * Starts at 0 and, being an int, cannot exceed 2147483647.
     */
    public int count;

    public ResetUserDemoContinuation(DemoSeedRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.resetUserDemo(null, this);
    }
}
