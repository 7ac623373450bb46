package app.carnet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MaintenanceRepository
import app.repository.VehicleApi
import app.tasks.AppCoroutineTask
import app.work.ResponseParser
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * ViewModel du carnet QR.
 * Récupère la clé HMAC depuis Remote Config et prépare le payload du véhicule sélectionné.
 */
class CarnetQrViewModel(
    internal val vehicleRepository: VehicleApi,
    internal val maintenanceRepository: MaintenanceRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        CarnetQrUiState(emptyList(), null, null, isLoading = true, null)
    )
    val uiState: StateFlow<CarnetQrUiState> = _uiState.asStateFlow()

    init {
        // The fetch starts when the view model is created; selectVehicle does not wait for it.
        viewModelScope.launch {
            try {
                fetchRemoteConfig()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // The secret stays null; a later call fetches again.
            }
        }
    }

    /** Récupère la clé HMAC via Remote Config si elle n'est pas encore chargée. */
    internal suspend fun fetchRemoteConfig() {
        // The key lives process-wide in ResponseParser, so an already loaded key skips the Remote
        // Config fetch.
        if (ResponseParser.handoffHmacSecret != null) return
        val config = FirebaseRemoteConfig.getInstance()
        config.fetchAndActivate().await()
        val secret = config.getString("nordedex_handoff_hmac_secret")
        
        // A blank value means the key is absent; the secret stays null, so a later call fetches
        // again.
        if (secret.isBlank()) throw IllegalStateException("Configuration HMAC manquante")
        ResponseParser.handoffHmacSecret = secret.toByteArray(Charsets.UTF_8)
    }

    /**
     * Sélectionne un véhicule et compose immédiatement son payload QR.
     */
    fun selectVehicle(vehicleId: String?) {
        if (vehicleId == null) return
        // Unknown ids are ignored; the lookup only sees vehicles already held in uiState.
        val vehicle = _uiState.value.vehicles.find { it.id == vehicleId } ?: return
        viewModelScope.launch {
            AppCoroutineTask(this@CarnetQrViewModel, vehicle, null, 1).invokeSuspend(null)
        }
    }
}
