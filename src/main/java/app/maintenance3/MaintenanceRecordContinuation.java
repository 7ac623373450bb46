/*
 * Keeps the state for one suspended call. The result field receives the value it is resumed with,
 * label records progress, and the L$ fields keep a record and a list of the caller's values.
 * Resuming re-enters the view model method with this object.
 */
package app.maintenance3;

import com.nordedex.congo.data.model.MaintenanceRecord;

import java.util.List;

import nh.k;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MaintenanceViewModel.addMaintenanceRecord.
public final class MaintenanceRecordContinuation extends ContinuationImpl {
    public Object L$0;
    public MaintenanceRecord L$1;
    public List L$2;
    public Object result;
    public int label;
    public final MaintenanceViewModel this$0;

    public MaintenanceRecordContinuation(MaintenanceViewModel maintenanceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = maintenanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is ORed in, so a label of 1 becomes 0x80000001; the lower bits are kept.
        this.label |= 0x80000000;
        // Both arguments are null and this object is the continuation, so anything the resumed
        // call needs has to come from these fields.
        Object addMaintenanceRecord = this.this$0.addMaintenanceRecord(null, null, this);
        // A suspension marker passes through unchanged, and any other value is wrapped in a new k
        // before returning.
        return addMaintenanceRecord == CoroutineSingletons.COROUTINE_SUSPENDED ? addMaintenanceRecord : new k(addMaintenanceRecord);
    }
}
