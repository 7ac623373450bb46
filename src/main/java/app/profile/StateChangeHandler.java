/*
 * Handles a toggle on the profile screen. Kind 0 and any other kind each write the negation of the
 * new checked value into a different slot of ProfileUiState. Each then passes the view model's
 * scope and a MultiBlockCoroutine built with the updated state to d0_2.w. The loading check reads
 * the Compose State given at construction, while the write goes to viewModel.uiState.
 */
package app.profile;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import app.obd.coroutines.MultiBlockCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mi.d0_2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateChangeHandler implements Function1<Object, Unit> {
    public final int kind;
    public final ProfileViewModel viewModel;
    public final State uiState;
    public StateChangeHandler(ProfileViewModel viewModel, State uiState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }
    @Override public final Unit invoke(Object o) {
        MutableStateFlow stateFlow = viewModel.uiState;
        // Because of unboxing, a null argument throws NullPointerException here.
        boolean checked = (Boolean) o;
        // Ignored while the current state is loading
        if (kind == 0) {
            if (!((ProfileUiState) uiState.getValue()).getLoading()) {
                Object value;
                // Rereads and retries until no concurrent write lands between the read and the
                // compare-and-set; a checked value of true stores false. The two branches differ
                // only in which slot receives !checked and in the final mask argument.
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        ProfileUiState.copy((ProfileUiState) value, null, 0, 0, false, false, false, false, false, false, false, null,
                        null, !checked, false, null, false, 122879))) {}
                ProfileUiState updated = (ProfileUiState) stateFlow.getValue();
                d0_2.w(ViewModelKt.getViewModelScope(viewModel), null, null, new MultiBlockCoroutine(viewModel, updated, null, 23), 3);
            }
        } else {
            if (!((ProfileUiState) uiState.getValue()).getLoading()) {
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        ProfileUiState.copy((ProfileUiState) value, null, 0, 0, false, false, false, false, false, false, false, null,
                        null, false, !checked, null, false, 114687))) {}
                ProfileUiState updated = (ProfileUiState) stateFlow.getValue();
                d0_2.w(ViewModelKt.getViewModelScope(viewModel), null, null, new MultiBlockCoroutine(viewModel, updated, null, 23), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
