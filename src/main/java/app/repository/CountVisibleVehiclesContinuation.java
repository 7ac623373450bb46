package app.repository;

import x8.VehicleRepository;

import th.c_2;

/**
 * Resumes countVisibleVehicles with a null argument; the awaited count arrives only through the
 * result field.
 */
public final class CountVisibleVehiclesContinuation extends c_2 {

    public Object result;
    public int label;
    public final VehicleRepository repository;

    public CountVisibleVehiclesContinuation(VehicleRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.countVisibleVehicles(null, this);
    }
}
