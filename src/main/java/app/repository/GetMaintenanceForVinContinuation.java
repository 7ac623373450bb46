/*
 * Holds the suspended state of FirestoreMaintenanceRepository.getMaintenanceForVin and keeps one
 * int in I$0. Resuming stores the delivered value and re-enters getMaintenanceForVin with null, 0
 * and this object.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class GetMaintenanceForVinContinuation extends SuspendContinuation {
    public int I$0;
    public Object result;
    public int label;
    public final FirestoreMaintenanceRepository this$0;

    public GetMaintenanceForVinContinuation(FirestoreMaintenanceRepository firestoreMaintenanceRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = firestoreMaintenanceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getMaintenanceForVin(null, 0, this);
    }
}
