package app.ui

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dtc.ConnectionState
import app.dtc.EcuProber
import app.dtc.EcuScanReport
import app.dtc.EcuScanResult
import app.dtc.Faults
import app.dtc.PendingOutcome
import app.dtc.Refused
import app.dtc.SilentOutcome
import app.dtc.VehicleProfile
import app.dtc.VehicleProfileRepository
import app.maintenance.ConnectionType
import app.maintenance.ObdConnection
import app.maintenance.ObdConnectLogger
import app.maintenance.ObdFailed
import app.maintenance.ObdSuccess
import app.maintenance.StatusHolder
import app.maintenance.VinSuccess
import app.repository.AuthRepository
import app.repository.ObdDeviceReporter
import app.repository.UserRepository
import app.result.ReminderDialogState
import app.storage.DonglePrefs
import app.storage.ObdPreferences
import app.vin2.VinDecoder
import app.vin3.VinWmiRepository
import com.nordedex.congo.data.model.vin.VinWmiHint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObdScanViewModel(
    internal val context: Context,
    private val bleHelper: ReminderDialogState?,
    internal val obd2Service: ObdConnection,
    private val obdConnectLogger: ObdConnectLogger,
    internal val donglePreferences: DonglePrefs,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val obdDeviceRepository: ObdDeviceReporter,
    internal val obdPreferenceStore: ObdPreferences,
    private val scanSessionCache: StatusHolder,
    private val obdVehicleProfileStore: VehicleProfileRepository,
    private val vinWmiLocalLookup: VinWmiRepository,
) : ViewModel() {

    private var statusText = ""

    val connectionState: StateFlow<ConnectionState> = obd2Service.profileFlow

    val scanResults = MutableStateFlow<List<ScanResult>>(emptyList())

    private val _scanLog = MutableStateFlow<List<String>>(emptyList())
    val scanLogFlow: StateFlow<List<String>> = _scanLog.asStateFlow()

    internal val _nearbyDevices = MutableStateFlow<List<BluetoothDevice>>(emptyList())
    val nearbyDevices: StateFlow<List<BluetoothDevice>> = _nearbyDevices.asStateFlow()

    internal val _selectedDongle = MutableStateFlow<FavoriteDongle?>(null)
    val selectedDongle: StateFlow<FavoriteDongle?> = _selectedDongle.asStateFlow()

    private val _connectionStatus = MutableStateFlow<AutoConnectState>(AutoConnectStateManual)
    val connectionStatus: StateFlow<AutoConnectState> = _connectionStatus.asStateFlow()

    private val _vin = MutableStateFlow<String?>(null)
    val vin: StateFlow<String?> = _vin.asStateFlow()

    private val _manufacturer = MutableStateFlow<String?>(null)
    val manufacturer: StateFlow<String?> = _manufacturer.asStateFlow()

    private val _engine = MutableStateFlow<String?>(null)
    val engine: StateFlow<String?> = _engine.asStateFlow()

    private val _vehicleModel = MutableStateFlow<String?>(null)
    val vehicleModel: StateFlow<String?> = _vehicleModel.asStateFlow()

    private val _pendingDevice = MutableStateFlow<BluetoothDevice?>(null)
    val pendingDevice: StateFlow<BluetoothDevice?> = _pendingDevice.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        loadFavoriteDongle()
        viewModelScope.launch {
            // A disconnect drops the VIN, the scan results and the log, so they do not carry over
            // to the next vehicle.
            obd2Service.isConnected.collect { connected ->
                if (!connected) {
                    _vin.value = null
                    scanResults.value = emptyList()
                    _scanLog.value = emptyList()
                    _connectionStatus.value = AutoConnectStateManual
                }
            }
        }
        viewModelScope.launch {
            obd2Service.lastLogLine.collect { line ->
                if (line.isNotBlank()) {
                    _scanLog.value = _scanLog.value + line
                }
            }
        }
    }

    private val _uiState = MutableStateFlow(ScanProgressState.DEFAULT)
    val uiStateFlow: StateFlow<ScanProgressState> = _uiState.asStateFlow()

    private val _pendingVin = MutableStateFlow<String?>(null)
    val pendingVin: StateFlow<String?> = _pendingVin.asStateFlow()

    private val _pendingDongle = MutableStateFlow<FavoriteDongle?>(null)
    val pendingDongle: StateFlow<FavoriteDongle?> = _pendingDongle.asStateFlow()

    /** Profil OBD enregistré pour le véhicule choisi (clé « obdProfile:<véhicule> »), null sans profil. */
    val obdProfile = MutableStateFlow<String?>(null)

    val advancedScanResults = MutableStateFlow<List<EcuScanResult>>(emptyList())

    private var scanJob: mi.d1_2? = null
    @JvmField internal var connectJob: Job? = null
    private var scanJob2: Job? = null
    internal var halted = false

    companion object {
        private const val TAG = "ScanVM"
    }

    /** Runs the advanced ECU scan and logs one line per answering ECU. */
    private suspend fun runAdvancedScan(profile: VehicleProfile): List<EcuScanResult> {
        val prober = EcuProber(obd2Service, profile)
        // Any exception during the scan gives an empty list, so no per-ECU lines are added.
        val results = runCatching {
            // Progress lines only replace statusText; they are not added to the log.
            val onProgress: (String) -> Unit = { line -> statusText = line }
            obd2Service.withSession { prober.scanAll(onProgress) }
        }.getOrElse { e ->
            Log.w(TAG, "scan avancé interrompu: " + e.message)
            emptyList()
        }
        for (result in results) {
            // Each ECU outcome becomes one log line. Fault codes are joined as "P0300 · P0171",
            // and a refusal with reason "x" gives the detail "refus x".
            val (status, detail) = when (val outcome = result.outcome) {
                is Faults -> ReadinessStatus.FAULTS to outcome.dtcs.joinToString(" · ") { it.code }
                PendingOutcome -> ReadinessStatus.ANSWERED to null
                is Refused -> ReadinessStatus.REFUSED to outcome.negativeCode?.let { "refus ".plus(it) }
                // A refusal without a reason, an answer and silence all carry no detail.
                SilentOutcome -> ReadinessStatus.SILENT to null
            }
            addScanLine(result.candidate.label, status, detail)
        }
        return results
    }

    private fun storeAdvancedResults(profile: VehicleProfile, results: List<EcuScanResult>) {
        advancedScanResults.value = results
        // The cached report ties the results to the profile's id and label.
        scanSessionCache.errorState.value = EcuScanReport(profile.id, profile.label, results)
    }

    /** Reads the VIN and derives a "manufacturer year" label from it. */
    private suspend fun readVin() {
        _uiState.update { it.copy(phase = VinReading) }
        // A thrown error and a non-VinSuccess result are both treated as no VIN.
        val vinResult = runCatching {
            obd2Service.withSession { obd2Service.requestVin() }
        }.getOrNull()
        val vin = (vinResult as? VinSuccess)?.vin
        _pendingVin.value = vin
        if (vin == null) {
            _uiState.update { it.copy(vin = null, vehicleLabel = null) }
        } else {
            val hint: VinWmiHint? = runCatching { vinWmiLocalLookup.findHint(vin) }.getOrNull()
            // A hint that identifies only a zone, or that has a blank manufacturer, does not name
            // the manufacturer.
            val manufacturer = hint?.takeUnless { it.zoneOnly }?.manufacturer?.takeIf { it.isNotBlank() }
            val modelYear = runCatching { VinDecoder.modelYearFromVin(vin) }.getOrNull()
            // A manufacturer and 2015 give "manufacturer 2015", only the year gives "2015", and
            // neither gives a null label.
            val label = listOfNotNull(manufacturer, modelYear?.toString())
                .joinToString(" ")
                .takeIf { it.isNotBlank() }
            _uiState.update { it.copy(vin = vin, vehicleLabel = label) }
        }
    }

    fun loadFavoriteDongle() {
        if (donglePreferences.hasFavoriteDongle()) {
            // The !! throws if hasFavoriteDongle() is true but no MAC is stored.
            val mac = donglePreferences.getFavoriteDongleMac()!!
            // A missing or blank alias falls back to "Dongle favori", and a missing or blank type
            // falls back to "classic".
            val alias = donglePreferences.prefs.getString("favorite_dongle_alias", null)
                ?.takeIf { it.isNotBlank() } ?: "Dongle favori"
            val type = donglePreferences.prefs.getString("favorite_dongle_type", null)
                ?.takeIf { it.isNotBlank() } ?: "classic"
            _selectedDongle.value = FavoriteDongle(mac, alias, type)
        }
    }

    fun hasBluetoothPermission(): Boolean {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API S); on earlier
        // versions it counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    suspend fun connectDevice(device: BluetoothDevice): Boolean {
        // Only LE and DUAL devices go over BLE; every other type, including an unknown one, is
        // tried as classic Bluetooth.
        val type = if (device.type != BluetoothDevice.DEVICE_TYPE_LE && device.type != BluetoothDevice.DEVICE_TYPE_DUAL) {
            ConnectionType.CLASSIC
        } else {
            ConnectionType.BLE
        }
        val result = when (type) {
            // The connect calls run on the IO dispatcher so they do not block the caller's thread.
            ConnectionType.BLE -> withContext(Dispatchers.IO) { obd2Service.connectBle(device) }
            ConnectionType.CLASSIC -> withContext(Dispatchers.IO) { obd2Service.connectClassic(device) }
        }
        return when (result) {
            is ObdSuccess -> {
                _pendingDevice.value = device
                _connectionStatus.value = AutoConnectStateConnected
                // Clearing halted here lets the launchScan call below run even after an earlier
                // stopScan.
                halted = false
                launchScan()
                true
            }
            is ObdFailed -> {
                _pendingDevice.value = null
                clearDeviceFields()
                false
            }
        }
    }

    fun connectionTypeName(device: BluetoothDevice): String {
        val type = if (device.type != BluetoothDevice.DEVICE_TYPE_LE && device.type != BluetoothDevice.DEVICE_TYPE_DUAL) {
            ConnectionType.CLASSIC
        } else {
            ConnectionType.BLE
        }
        return when (type) {
            ConnectionType.BLE -> "ble"
            ConnectionType.CLASSIC -> "classic"
        }
    }

    fun clearDeviceFields() {
        _vin.value = null
        _manufacturer.value = null
        _engine.value = null
        _vehicleModel.value = null
    }

    fun saveDongle(mac: String, alias: String, type: String) {
        donglePreferences.saveFavoriteDongle(mac, alias, type)
        val selectedDongle = FavoriteDongle(mac, alias, type)
        _selectedDongle.value = selectedDongle

        // The dongle is always saved locally. It is synced remotely only for a signed-in user, and
        // a sync failure is ignored.
        val userId = authRepository.getUserId() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            obdDeviceRepository.upsertObdDeviceProfile(
                userId = userId,
                type = type,
                mac = mac,
                alias = alias,
            ).onSuccess {
                // The server-side device id is kept so later calls can refer to the same profile.
                obdPreferenceStore.saveDeviceId(it.id)
            }
        }
    }

    fun connectSelectedDongle() {
        val dongle = _selectedDongle.value ?: return
        val status = _connectionStatus.value
        // Connecting again is allowed only from the manual or failed state, so a connection
        // already under way or established is not restarted.
        if (status != AutoConnectStateManual && status !is FailedResult) return
        if (connectJob?.isActive == true) return
        connectJob = viewModelScope.launch {
            // Without a Bluetooth adapter, the launch returns without changing any state.
            val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter ?: return@launch
            connectDevice(adapter.getRemoteDevice(dongle.mac))
        }
    }

    fun clearSavedDongle() {
        // clear() removes every key in these preferences, not only the favorite-dongle keys.
        donglePreferences.prefs.edit().clear().apply()
        _selectedDongle.value = null
        val userId = authRepository.getUserId() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            obdDeviceRepository.clearActiveObdDevice(userId)
        }
    }

    fun addScanLine(line: String, level: ReadinessStatus, tag: String?) {
        _uiState.update {
            it.copy(scanLog = it.scanLog + ScanLogLine(line, level, tag))
        }
    }

    fun launchScan() {
        // After stopScan, nothing starts until a successful connect clears halted.
        if (!halted) {
            val job = scanJob2
            // A new VIN read starts only when none is running; cancelling a finished job has no
            // effect.
            if (job == null || !job.isActive) {
                scanJob2?.cancel()
                scanJob2 = viewModelScope.launch {
                    readVin()
                }
            }
        }
    }

    fun stopScan() {
        halted = true
        scanJob2?.cancel()
        scanJob2 = null
    }

    /** Before live data or the OBD tests: the VIN read stops and the scan's progress starts over. */
    fun resetScan() {
        stopScan()
        _uiState.value = ScanProgressState.DEFAULT
    }

    override fun onCleared() {
        connectJob?.cancel()
        scanJob2?.cancel()
    }
}
