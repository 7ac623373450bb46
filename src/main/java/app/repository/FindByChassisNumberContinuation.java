package app.repository;

import x8.VehicleRepository;

import th.c_2;

/**
 * Resumes findByChassisNumber with two null arguments; vin keeps the searched value for use after
 * resuming.
 */
public final class FindByChassisNumberContinuation extends c_2 {

    public Object result;
    public int label;
    public final VehicleRepository repository;
    public String vin;

    public FindByChassisNumberContinuation(VehicleRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.findByChassisNumber(null, null, this);
    }
}
