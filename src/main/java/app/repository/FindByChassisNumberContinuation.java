/*
 * Tracks a VehicleRepository.findByChassisNumber lookup with a vin field. invokeSuspend sets the
 * label flag and then continues the lookup by calling findByChassisNumber(null, null, this).
 */
package app.repository;

import x8.VehicleRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindByChassisNumberContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final VehicleRepository repository;
    /**
     * Public and mutable; the constructor leaves it null until it is assigned.
     */
    public String vin;

    public FindByChassisNumberContinuation(VehicleRepository repository, ContinuationImpl continuation) {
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
