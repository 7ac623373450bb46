/*
 * Records the resumed result for LocalMaintenanceRepository.getMaintenanceForVehicle, flags label
 * and continues through getMaintenanceForVehicle(0, null, null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetRecentRecordsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LocalMaintenanceRepository repository;
    /**
     * Not assigned by the constructor, so it holds null until set, independently of the final
     * repository field.
     */
    public LocalMaintenanceRepository outerRepository;

    public GetRecentRecordsContinuation(LocalMaintenanceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.getMaintenanceForVehicle(0, null, null, this);
    }
}
