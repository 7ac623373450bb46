/*
 * Holds the suspended state of StorageRouter2.getMaintenanceForVehicle, keeping two strings and an
 * int in its slots. Resuming stores the delivered value and re-enters that method with 0, two
 * nulls and itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class UpdateMileageContinuation extends SuspendContinuation {
    public String L$0;
    public String L$1;
    public int I$0;
    public Object result;
    public int label;
    public final StorageRouter2 this$0;

    public UpdateMileageContinuation(StorageRouter2 storageRouter2, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getMaintenanceForVehicle(0, null, null, this);
    }
}
