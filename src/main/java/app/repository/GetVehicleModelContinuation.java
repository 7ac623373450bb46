/*
 * Holds the suspended state of FirestoreMaintenanceRepository.getVehicleModel, with only result
 * and label as slots. Resuming records the delivered value and re-enters getVehicleModel with null
 * and this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class GetVehicleModelContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final FirestoreMaintenanceRepository this$0;

    public GetVehicleModelContinuation(FirestoreMaintenanceRepository firestoreMaintenanceRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = firestoreMaintenanceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getVehicleModel(null, this);
    }
}
