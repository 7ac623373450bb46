/*
 * Keeps the state of a report screen in three MutableStateFlows, each wrapped in an i0_2 that
 * callers read. message and error start null and loading starts true. submit launches
 * RemoteConfigFetchLambda in the view-model scope, so the work is cancelled when the view model is
 * cleared.
 */
package app.handoff;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import mi.d0_2;

import pi.i0_2;
import pi.o0_2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReportViewModel extends ViewModel {
    public final i0_2 error;
    public final MutableStateFlow _message = o0_2.c(null);
    public final i0_2 message = new i0_2(_message);
    public final MutableStateFlow _loading = o0_2.c(Boolean.valueOf(true));
    public final i0_2 loading = new i0_2(_loading);
    public final MutableStateFlow _error = o0_2.c(null);

    public ReportViewModel() {
        // The field initializers have already created _error, so the wrapper receives the live
        // flow.
        this.error = new i0_2(this._error);
    }

    public final void submit(String resultSessionId, String entryId, String technicianName, String technicianCode, List items) {
        // The arguments are reordered here: items goes before the technician name and code in the
        // lambda's constructor.
        d0_2.w(ViewModelKt.getViewModelScope(this), null, null, new RemoteConfigFetchLambda(this, resultSessionId, entryId, items, technicianName, technicianCode, null, 1), 3);
    }
}
