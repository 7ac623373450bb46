package app.repository;

import th.c_2;

/**
 * Resumes findDemoVehicleId with a null argument; the awaited value reaches it only through the
 * result field.
 */
public final class FindDemoVehicleIdContinuation extends c_2 {

    public Object result;
    public int label;
    public final DemoSeedRepository repository;

    public FindDemoVehicleIdContinuation(DemoSeedRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.findDemoVehicleId(null, this);
    }
}
