/*
 * Suspension state for LocalMaintenanceRepository.saveMaintenance, with a MaintenanceEntity field.
 * invokeSuspend resumes the save by calling saveMaintenance(null, this).
 */
package app.repository;

import app.data.dao.MaintenanceEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertRecordContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocalMaintenanceRepository repository;
    /**
     * The constructor leaves this null until it is assigned.
     */
    public MaintenanceEntity entity;

    public InsertRecordContinuation(LocalMaintenanceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The result of saveMaintenance is returned as is.
        return this.repository.saveMaintenance(null, this);
    }
}
