/*
 * Saves the incoming result for FieldServiceRepository.loadFieldService, sets the sign bit on
 * label and calls loadFieldService with null and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFieldServiceContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FieldServiceRepository repository;
    /**
     * Public and non-final, and not set by the constructor, so it reads null until assigned.
     */
    public FieldServiceRepository outerRepository;

    public LoadFieldServiceContinuation(FieldServiceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadFieldService(null, this);
    }
}
