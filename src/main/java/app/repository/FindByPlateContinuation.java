package app.repository;

import x8.VehicleRepository;

import th.c_2;

/**
 * Resumes findByPlate with two null arguments; plate is the value kept for use after resuming.
 */
public final class FindByPlateContinuation extends c_2 {
    public Object result;
    public int label;
    public final VehicleRepository repository;
    public String plate;

    public FindByPlateContinuation(VehicleRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.findByPlate(null, null, this);
    }
}
