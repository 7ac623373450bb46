/*
 * Tracks a suspended VehicleRepository.archiveVehicle call. When resumed, invokeSuspend stores the
 * delivered result, sets the top bit of label and calls archiveVehicle again, passing null
 * arguments and this object.
 */
package app.repository;

import x8.VehicleRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArchiveVehicleContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final VehicleRepository repository;
    public VehicleRepository outerRepository;
    public String userId;
    public String vehicleId;

    public ArchiveVehicleContinuation(VehicleRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.archiveVehicle(null, null, this);
    }
}
