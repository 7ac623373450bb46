/*
 * Continuation for VehicleRepositoryImpl.replaceVehicleRecords with a vehicleId field.
 * invokeSuspend stores the result, flags label and calls replaceVehicleRecords(null, null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplaceVehicleRecordsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final VehicleRepositoryImpl repository;
    /**
     * Separate from the final repository and null until assigned.
     */
    public VehicleRepositoryImpl outerRepository;
    public String vehicleId;

    public ReplaceVehicleRecordsContinuation(VehicleRepositoryImpl repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The result passes through unwrapped.
        return this.repository.replaceVehicleRecords(null, null, this);
    }
}
