/*
 * Keeps a view model and a vehicle across a suspension. invokeSuspend records the resume value,
 * sets the top bit of label, and re-enters refreshReminders with itself.
 */
package app.maintenance3;

import com.nordedex.congo.data.model.VehicleModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MaintenanceViewModel.refreshReminders.
public final class RepositoryCheckContinuation extends ContinuationImpl {
    public MaintenanceViewModel L$0;
    public VehicleModel L$1;
    public Object result;
    public int label;
    public final MaintenanceViewModel this$0;

    public RepositoryCheckContinuation(MaintenanceViewModel maintenanceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = maintenanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Unlike the record and maintenance continuations, this one returns the result as is,
        // without wrapping it in k.
        return this.this$0.refreshReminders(null, null, this);
    }
}
