package app.scan;

import app.vehicle.VehicleTask;

import app.ui.ScanProgressState;

import androidx.lifecycle.v0_2;

import mi.d0_2;
import mi.d1_2;

import pi.x0_2;

import app.obd.coroutines.MultiBlockCoroutine;

public final class ViewModelAction implements bi.a_2 {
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
                x0_2 mutableStateFlow = obdScanViewModel.uiState;
                // Retry until the state update wins the compare-and-set.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    if (mutableStateFlow.m(value, ScanProgressState.copy$default((ScanProgressState) value, null, null, null, null, null, 255))) {
                        break;
                    }
                }
                // The order matters: uiState is reset first, then the previous job is cancelled
                // and cleared before the new coroutine is launched. This way the old scan is asked
                // to stop before the new one starts.
                d1_2 scanJob = obdScanViewModel.scanJob;
                if (scanJob != null) {
                    scanJob.cancel(null);
                }
                obdScanViewModel.scanJob = null;
                d0_2.w(v0_2.i(obdScanViewModel), null, null, new MultiBlockCoroutine(16, obdScanViewModel, null), 3);
                break;
            case 1:
                // Kinds 1 and 3 both just set detectedVin to null.
                this.viewModel.detectedVin.n(null);
                break;
            case 2:
                ObdScanViewModel obdScanViewModel2 = this.viewModel;
                // The prompt is read when the action runs, not when it was built. If it is already
                // null, nothing is launched.
                VinFichePrompt vinFichePrompt = (VinFichePrompt) obdScanViewModel2.detectedVin.getValue();
                if (vinFichePrompt != null) {
                    d0_2.w(v0_2.i(obdScanViewModel2), null, null, new VehicleTask(obdScanViewModel2, vinFichePrompt, null, 19), 3);
                    break;
                }
                break;
            default:
                this.viewModel.detectedVin.n(null);
                break;
        }
        return nh.o_2.a;
    }
}
