/*
 * Suspension state for VehicleRepositoryImpl.registerVehicle, with vehicleId, plate, vin and an
 * untyped previous value. invokeSuspend continues by calling registerVehicle with five nulls and
 * this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateVehicleIdentityContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VehicleRepositoryImpl repository;
    public VehicleRepositoryImpl outerRepository;
    public String vehicleId;
    public String plate;
    public String vin;
    /**
     * Typed Object, so any value fits; null until assigned.
     */
    public Object previous;

    public UpdateVehicleIdentityContinuation(VehicleRepositoryImpl repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The return value of registerVehicle is passed back unchanged.
        return this.repository.registerVehicle(null, null, null, null, null, this);
    }
}
