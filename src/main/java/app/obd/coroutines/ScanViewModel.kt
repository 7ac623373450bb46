/*
 * Holds the state of a live OBD scan as mutable state flows, each paired with a read-only view,
 * and starts two coroutines in viewModelScope from init. One copies obd2Service.profile into
 * _protocol. The other, kept in collectionJob, follows _protocol and writes each reading into
 * _livePid and _history through ScanCollectJob, which writes the mutable flows directly. Toggling
 * a PID replaces that job so that the new selection is picked up.
 */
package app.obd.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dtc.DeviceProfile
import app.maintenance.Obd2LiveData
import app.dtc.PidType
import app.maintenance.ObdConnection
import app.maintenance.StatusHolder
import app.repository.ObdDeviceReporter
import app.storage.ObdPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ScanViewModel constructor(
    val obd2Service: ObdConnection,
    val livePidPreferences: AppLogger,
    val obdPreferenceStore: ObdPreferences,
    val obdDeviceRepository: ObdDeviceReporter,
    val scanSessionCache: StatusHolder
) : ViewModel() {

    val _protocol = MutableStateFlow(DeviceProfile.ELM327)
    val protocol: StateFlow<DeviceProfile> = _protocol.asStateFlow()

    val _scanCount = MutableStateFlow(3)
    val scanCount: StateFlow<Int> = _scanCount.asStateFlow()

    val _connected = MutableStateFlow(true)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()

    val _selectedPids = MutableStateFlow<Set<PidType>>(emptySet())
    val selectedPids: StateFlow<Set<PidType>> = _selectedPids.asStateFlow()

    val _livePid = MutableStateFlow(Obd2LiveData())
    val livePid: StateFlow<Obd2LiveData> = _livePid.asStateFlow()

    val _elapsed = MutableStateFlow(0L)
    val elapsed: StateFlow<Long> = _elapsed.asStateFlow()

    val _error = MutableStateFlow(false)
    val error: StateFlow<Boolean> = _error.asStateFlow()

    val _history = MutableStateFlow<List<Obd2LiveData>>(emptyList())
    val history: StateFlow<List<Obd2LiveData>> = _history.asStateFlow()

    /**
     * Only the selection job is tracked here; the profile job is not stored and ends with
     * viewModelScope.
     */
    var collectionJob: Job? = null

    /**
     * The selection job restarts on each profile that _protocol gets and reads _selectedPids once
     * per profile, from the initial state an empty selection.
     */
    init {
        viewModelScope.launch {
            ScanCollectJob(this@ScanViewModel).runProtocolCollect()
        }
        collectionJob?.cancel()
        collectionJob = viewModelScope.launch {
            ScanCollectJob(this@ScanViewModel).runSelectionCollect()
        }
    }

    /** Adds or removes [pid] from the live selection; the reading restarts with the new selection. */
    fun togglePidSelection(pid: PidType) {
        // Sets are immutable, so a new set is assigned: toggling RPM on {RPM, SPEED} gives
        // {SPEED}, and toggling it on {SPEED} gives {SPEED, RPM}.
        _selectedPids.value = if (pid in _selectedPids.value) _selectedPids.value - pid else _selectedPids.value + pid
        // The relaunched job keeps appending to the existing _history, which is not reset here.
        collectionJob?.cancel()
        collectionJob = viewModelScope.launch {
            ScanCollectJob(this@ScanViewModel).runSelectionCollect()
        }
    }

    /**
     * This cancels only the selection job; viewModelScope itself is cancelled by ViewModel when it
     * is cleared.
     */
    public override fun onCleared() {
        collectionJob?.cancel()
    }

    companion object {
        /**
         * Zero counts as no reading and gives a dash: speed 0 shows —, speed 42 shows 42, and a
         * battery voltage of 12.46 shows 12.5, with the decimal separator taken from the default
         * locale.
         */
        fun formatPidValue(pid: PidType, live: Obd2LiveData): String = when (pid) {
            PidType.RPM -> if (live.rpm > 0) live.rpm.toString() else "—"
            PidType.SPEED -> if (live.speed > 0) live.speed.toString() else "—"
            // Coolant uses != 0 rather than > 0, so a negative temperature such as -5 is shown
            // instead of the dash.
            PidType.COOLANT_TEMP -> if (live.coolantTemp != 0) live.coolantTemp.toString() else "—"
            PidType.THROTTLE -> if (live.throttle > 0) live.throttle.toString() else "—"
            PidType.BATTERY_VOLTAGE -> if (live.batteryVoltage > 0) "%.1f".format(live.batteryVoltage) else "—"
        }
    }
}
