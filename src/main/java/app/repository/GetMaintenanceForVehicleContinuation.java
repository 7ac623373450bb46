/*
 * Holds the suspended state of FirestoreMaintenanceRepository.getMaintenanceForVehicle and keeps
 * one int in I$0. Resuming stores the delivered value and re-enters getMaintenanceForVehicle with
 * 0, two nulls and this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class GetMaintenanceForVehicleContinuation extends SuspendContinuation {
    public int I$0;
    public Object result;
    public int label;
    public final FirestoreMaintenanceRepository this$0;

    public GetMaintenanceForVehicleContinuation(FirestoreMaintenanceRepository firestoreMaintenanceRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = firestoreMaintenanceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getMaintenanceForVehicle(0, null, null, this);
    }
}
