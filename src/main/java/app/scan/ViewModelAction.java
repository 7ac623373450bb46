/*
 * Zero-argument actions on ObdScanViewModel, selected by kind. Kind 0 resets the UI state and
 * restarts the scan coroutine, and kind 2 launches a VehicleTask for the detected VIN prompt. Kind
 * 1, kind 3 and any other kind clear that prompt. DialogContentLambda wires kinds 2 and 3 to its
 * two buttons.
 */
package app.scan;

import app.vehicle.VehicleTask;

import app.ui.ScanState;

import androidx.lifecycle.ViewModelKt;

import mi.d0_2;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.obd.coroutines.MultiBlockCoroutine;

import java.util.Collections;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int kind;
    public final ObdScanViewModel viewModel;

    public ViewModelAction(ObdScanViewModel obdScanViewModel, int kind) {
        this.kind = kind;
        this.viewModel = obdScanViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ObdScanViewModel obdScanViewModel = this.viewModel;
                MutableStateFlow<ScanState> mutableStateFlow = obdScanViewModel._uiState;
                // Retry until the state update wins the compare-and-set.
                while (true) {
                    ScanState value = mutableStateFlow.getValue();
                    // The copy gets an empty list and true, so both fields change in one atomic
                    // step. If another writer changed the value first, compareAndSet fails and the
                    // loop retries on the newer state.
                    if (mutableStateFlow.compareAndSet(value, value.copy(Collections.emptyList(), true))) {
                        break;
                    }
                }
                // The old job is cancelled and the field cleared before the new coroutine starts,
                // so this path does not leave an older scan running. The null check covers the
                // case where no job exists yet.
                Job scanJob = obdScanViewModel.scanJob;
                if (scanJob != null) {
                    scanJob.cancel((CancellationException) null);
                }
                obdScanViewModel.scanJob = null;
                // The MultiBlockCoroutine runs in viewModelScope, so it is cancelled when the view
                // model is cleared.
                d0_2.w(ViewModelKt.getViewModelScope(obdScanViewModel), null, null, new MultiBlockCoroutine(16, obdScanViewModel, null), 3);
                break;
            case 1:
                // Null removes the prompt. The default branch does the same for kind 3 and any
                // other kind.
                this.viewModel._detectedVin.setValue(null);
                break;
            case 2:
                ObdScanViewModel obdScanViewModel2 = this.viewModel;
                VinFichePrompt vinFichePrompt = obdScanViewModel2._detectedVin.getValue();
                // With no prompt present the action does nothing, so a click after the prompt was
                // cleared has no effect.
                if (vinFichePrompt != null) {
                    // The prompt read here is passed to VehicleTask, so clearing _detectedVin
                    // later does not change the value the task was given.
                    d0_2.w(ViewModelKt.getViewModelScope(obdScanViewModel2), null, null, new VehicleTask(obdScanViewModel2, vinFichePrompt, null, 19), 3);
                    break;
                }
                break;
            default:
                this.viewModel._detectedVin.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
