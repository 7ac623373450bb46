package scan

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import app.dtc.ConnectionState
import app.maintenance.ObdConnection
import app.maintenance.VinSuccess
import com.nordedex.congo.data.model.ScanModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Un code défaut lu sur le véhicule (P0300...). */
data class FaultCode(val code: String)

/** Étape du scan en cours ; label est le texte montré à l'utilisateur. */
enum class ScanPhase(val label: String) {
    Idle(""),
    Reading("Lecture des codes d\u00e9fauts\u2026"),
}

/** Les actions que l'écran de scan laisse à son appelant. */
interface ScanCallbacks

/**
 * État de l'écran de scan OBD : l'adaptateur et sa liaison, les appareils Bluetooth, la lecture des
 * codes et les scans de la session.
 */
class ScanViewModel(private val obd: ObdConnection) : ViewModel() {
    val mutablePhase = MutableStateFlow(ScanPhase.Idle)
    val phase: StateFlow<ScanPhase> = mutablePhase.asStateFlow()

    private val _history = MutableStateFlow<List<ScanModel>>(emptyList())
    val history: StateFlow<List<ScanModel>> = _history.asStateFlow()

    val isConnecting: StateFlow<Boolean> = MutableStateFlow(false)
    val connectedDevice: StateFlow<BluetoothDevice?> = MutableStateFlow(null)
    val devices: StateFlow<List<BluetoothDevice>> = MutableStateFlow(emptyList())
    private val _isDiscovering = MutableStateFlow(false)
    val isDiscovering: StateFlow<Boolean> = _isDiscovering.asStateFlow()
    val lastDevice: StateFlow<BluetoothDevice?> = MutableStateFlow(null)
    private val _bluetoothError = MutableStateFlow<String?>(null)
    val bluetoothError: StateFlow<String?> = _bluetoothError.asStateFlow()
    private val _pairedDevices = MutableStateFlow<List<BluetoothDevice>>(emptyList())
    val pairedDevices: StateFlow<List<BluetoothDevice>> = _pairedDevices.asStateFlow()
    val liveData: StateFlow<Boolean> = MutableStateFlow(false)
    val liveValues: StateFlow<Map<String, String>> = MutableStateFlow(emptyMap())
    val logs: StateFlow<String> = obd.lastLogLine
    val connection: StateFlow<ConnectionState> = obd.profileFlow

    /** Le VIN lu sur l'adaptateur pendant la session, null tant qu'aucun n'a été lu. */
    val vinSource = VinSource()

    private var selectedVehicleId: String? = null

    class VinSource {
        val vin = MutableStateFlow<String?>(null)
    }

    /** Charge les appareils appairés ; sans permission ou sans Bluetooth, l'erreur est gardée. */
    @SuppressLint("MissingPermission")
    fun onScreenStarted(context: Context) {
        try {
            val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
            _pairedDevices.value = adapter?.bondedDevices?.toList().orEmpty()
        } catch (e: SecurityException) {
            _bluetoothError.value = e.localizedMessage
        }
    }

    fun onScreenDisposed() {
        _isDiscovering.value = false
    }

    /** La recherche d'appareils s'arrête quand l'écran passe en arrière-plan. */
    fun lifecycleObserver(): LifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) _isDiscovering.value = false
    }

    fun selectVehicle(vehicleId: String?) {
        selectedVehicleId = vehicleId
    }

    fun resetPhase() {
        mutablePhase.value = ScanPhase.Idle
    }

    /**
     * Codes mémorisés, en attente et permanents du calculateur moteur ; le VIN est relu ensuite
     * (null s'il n'est pas lisible).
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun readFaultCodes(brand: String?): List<FaultCode> {
        mutablePhase.value = ScanPhase.Reading
        val codes = obd.queryFirstResponse().map { FaultCode(it.code) }
        vinSource.vin.value = (obd.readVin() as? VinSuccess)?.vin
        return codes
    }

    /** Le scan rejoint l'historique de la session, le plus récent en tête. */
    fun saveScan(scan: ScanModel) {
        _history.value = listOf(scan) + _history.value
    }
}
