/*
 * Keeps three mutable state flows, each paired with a read-only StateFlow view made by
 * asStateFlow. Observers read status, error and messages through the views, and writes go through
 * the public mutable fields or setMessages.
 */
package app.maintenance;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StatusHolder {
    /**
     * Each public view wraps a state created here. status and error start null, and messages
     * starts as an empty list.
     */
    public final MutableStateFlow statusState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow status = FlowKt.asStateFlow(statusState);
    public final MutableStateFlow<app.dtc.EcuScanReport> errorState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<app.dtc.EcuScanReport> error = FlowKt.asStateFlow(errorState);
    public final MutableStateFlow<List<app.dtc.ObdDtcHit>> messagesState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final StateFlow<List<app.dtc.ObdDtcHit>> messages = FlowKt.asStateFlow(messagesState);

    /**
     * Replaces the whole list at once. Because a StateFlow ignores a value equal to its current
     * one, collectors are notified only when the new list differs.
     */
    public final void setMessages(List list) {
        messagesState.setValue(list);
    }
}
