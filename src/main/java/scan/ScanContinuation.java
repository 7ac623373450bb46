/*
 * Keeps a scan call's suspended values (state, text and scan) for the reminder dialog state
 * object. When resumed it stores the result, sets the top bit of label and calls processScan again
 * with itself as the continuation.
 */
package scan;

import app.result.ReminderDialogState;

import com.nordedex.congo.data.model.ScanModel;

import continuations.ContinuationBase;

public final class ScanContinuation extends ContinuationBase {
    public ReminderDialogState state;
    public String text;
    public ScanModel scan;
    public Object result;
    public int label;
    public final ReminderDialogState owner;

    public ScanContinuation(ReminderDialogState reminderDialogState, ContinuationBase continuation) {
        super(continuation);
        this.owner = reminderDialogState;
    }

    @Override // continuations.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processScan(null, this);
    }
}
