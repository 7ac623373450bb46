/*
 * Holds the suspended state of FirestoreMaintenanceRepository.saveMaintenance, with one string
 * kept in L$0. Resuming stores the delivered value in result and calls saveMaintenance again,
 * passing null and this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class FirestoreSaveMaintenanceContinuation extends SuspendContinuation {
    public String L$0;
    public Object result;
    public int label;
    public final FirestoreMaintenanceRepository this$0;

    public FirestoreSaveMaintenanceContinuation(FirestoreMaintenanceRepository firestoreMaintenanceRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = firestoreMaintenanceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveMaintenance(null, this);
    }
}
