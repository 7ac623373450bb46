/*
 * Holds the state of an OBD scan screen as private mutable flows, each exposed to observers
 * through a read-only StateFlow. The companion functions take the ViewModel as a parameter and
 * work on that shared state. addScanEntry rebuilds the scan log inside uiState with a
 * compare-and-set retry loop. restartScan launches a new coroutine in viewModelScope and keeps its
 * handle in scanJob.
 */
package app.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dtc.VehicleProfileRepository
import app.maintenance.ObdConnection
import app.maintenance.StatusHolder
import app.repository.AccessController
import app.repository.AuthRepository
import app.repository.ObdDeviceReporter
import app.repository.ScanService
import app.repository.VehicleApi
import app.ui.ReadinessStatus
import app.ui.ScanLogLine
import app.ui.ScanState
import app.vehicle.ScanSuspendLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import oh.I0

class ObdScanViewModel(
    val obd2Service: ObdConnection,
    val obdDeviceRepository: ObdDeviceReporter,
    val scanRepository: ScanService,
    val storageModeProvider: AccessController,
    internal val vehicleRepository: VehicleApi,
    internal val authRepository: AuthRepository,
    internal val scanSessionCache: StatusHolder,
    internal val obdVehicleProfileStore: VehicleProfileRepository,
) : ViewModel() {

    /**
     * Handle of the latest launched scan coroutine, or null before the first one; restartScan
     * cancels it before replacing it.
     */
    @JvmField internal var scanJob: Job? = null

    @JvmField internal val _detectedVin = MutableStateFlow<VinFichePrompt?>(null)
    val detectedVinFlow: StateFlow<VinFichePrompt?> = _detectedVin.asStateFlow()

    /**
     * Starts at ScanState.DEFAULT; addScanEntry replaces it with a copy holding a new log, and
     * restartScan reads its running flag.
     */
    @JvmField internal val _uiState = MutableStateFlow(ScanState.DEFAULT)
    val uiStateFlow: StateFlow<ScanState> = _uiState.asStateFlow()

    /**
     * Both result and error start as null, meaning nothing to show yet.
     */
    internal val _scanResult = MutableStateFlow<ScanResultUiModel?>(null)
    val scanResultFlow: StateFlow<ScanResultUiModel?> = _scanResult.asStateFlow()

    internal val _scanError = MutableStateFlow<String?>(null)
    val scanErrorFlow: StateFlow<String?> = _scanError.asStateFlow()

    companion object {

        @JvmStatic
        fun addScanEntry(
            x: ObdScanViewModel,
            name: String,
            status: ReadinessStatus,
            detail: String?,
        ) {
            // Retry until the new entry is added at the end of the log without a concurrent overwrite.
            do {
                // The value is read inside the loop, so each retry rebuilds the list from the
                // latest state and a line written by another thread in between is not dropped.
                val stateFlow = x._uiState
                val current = stateFlow.value
                val newList = I0(
                    ScanLogLine(name, status, detail),
                    current.log
                )
            } while (!stateFlow.compareAndSet(current, current.copy(log = newList)))
        }

        @JvmStatic
        fun restartScan(
            x: ObdScanViewModel,
            loadState: String,
            filePath: String,
            index: Int?,
        ) {
            // While a scan is marked running, the call does nothing: no job is cancelled or
            // launched and scanJob keeps its value.
            if (x._uiState.value.running) return
            // The earlier job is asked to stop before its handle is overwritten, since nothing
            // else keeps a reference to cancel it later.
            x.scanJob?.cancel(null)
            // Tying the job to viewModelScope also cancels it when the ViewModel is cleared.
            x.scanJob = x.viewModelScope.launch(
                block = ScanSuspendLambda(x, loadState, filePath, index, null, 19),
            )
        }
    }
}
