/*
 * Holds mileage, vehicleId and userId beside result and label for a suspended
 * VehicleRepository.correctMileage call. invokeSuspend continues it by calling correctMileage(0,
 * null, null, this).
 */
package app.repository;

import x8.VehicleRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CorrectMileageContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final VehicleRepository repository;
    public VehicleRepository outerRepository;
    /**
     * Being a primitive int, it reads 0 until assigned and cannot hold values above 2147483647.
     */
    public int mileage;
    public String vehicleId;
    public String userId;

    public CorrectMileageContinuation(VehicleRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.correctMileage(0, null, null, this);
    }
}
