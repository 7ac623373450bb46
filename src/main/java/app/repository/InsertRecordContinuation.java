package app.repository;

import app.data.dao.MaintenanceEntity;
import th.c_2;

/**
 * Resumes insertRecord with a null argument; the MaintenanceEntity to insert must already be
 * stored in entity.
 */
public final class InsertRecordContinuation extends c_2 {
    public Object result;
    public int label;
    public final LocalMaintenanceRepository repository;
    public MaintenanceEntity entity;

    public InsertRecordContinuation(LocalMaintenanceRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveMaintenance(null, this);
    }
}
