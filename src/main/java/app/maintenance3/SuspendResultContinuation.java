/*
 * Holds only the resume value and label, with no saved locals. Resuming ORs in the top bit of
 * label, re-enters addMaintenance with a null argument, and wraps any result other than the
 * suspension marker in a new k.
 */
package app.maintenance3;

import nh.k;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MaintenanceViewModel.addMaintenance.
public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MaintenanceViewModel this$0;

    public SuspendResultContinuation(MaintenanceViewModel maintenanceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = maintenanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object addMaintenance = this.this$0.addMaintenance(null, this);
        return addMaintenance == CoroutineSingletons.COROUTINE_SUSPENDED ? addMaintenance : new k(addMaintenance);
    }
}
