/*
 * Holds the suspended state of FirestoreMaintenanceRepository.saveOilData and keeps one string in
 * L$0. Resuming records the delivered value in result and re-enters saveOilData with null and this
 * object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class FirestoreSaveOilDataContinuation extends SuspendContinuation {
    public String L$0;
    public Object result;
    public int label;
    public final FirestoreMaintenanceRepository this$0;

    public FirestoreSaveOilDataContinuation(FirestoreMaintenanceRepository firestoreMaintenanceRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = firestoreMaintenanceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveOilData(null, this);
    }
}
