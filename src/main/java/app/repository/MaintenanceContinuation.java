/*
 * Holds the suspended state of StorageRouter2.saveMaintenance and keeps a MaintenanceRecord in
 * L$0. Resuming records the delivered value in result and re-enters saveMaintenance with null and
 * this object.
 */
package app.repository;

import com.nordedex.congo.data.model.MaintenanceRecord;

import app.coroutines.internal.SuspendContinuation;

public final class MaintenanceContinuation extends SuspendContinuation {
    public MaintenanceRecord L$0;
    public Object result;
    public int label;
    public final StorageRouter2 this$0;

    public MaintenanceContinuation(StorageRouter2 storageRouter2, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveMaintenance(null, this);
    }
}
