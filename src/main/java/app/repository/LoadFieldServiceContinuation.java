package app.repository;

import th.c_2;

/**
 * Resumes loadFieldService with a null argument; outerRepository and result carry the state needed
 * after resuming.
 */
public final class LoadFieldServiceContinuation extends c_2 {

    public Object result;
    public int label;
    public final FieldServiceRepository repository;
    public FieldServiceRepository outerRepository;

    public LoadFieldServiceContinuation(FieldServiceRepository repository, c_2 continuation) {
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
