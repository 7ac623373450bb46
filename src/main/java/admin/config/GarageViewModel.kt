/*
 * Keeps the garage screen state in one MutableStateFlow, exposed read-only as uiStateFlow, while
 * task objects given this view model also update it directly. Each action reads the VIN key from
 * the current state and returns early when it is blank, so selectVehicle must store a valid key
 * before sharing, loading or archiving can do anything. Work runs on viewModelScope, either inline
 * or through SuspendWorker, VehicleTask and ViewModelCoroutine instances that receive this view
 * model.
 */
package admin.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.InviteMode
import app.repository.VehicleApi
import app.repository.VehicleGroupState
import app.repository.VehicleShareRepository
import app.vehicle.SuspendWorker
import app.vehicle.VehicleTask
import app.vehicle.ViewModelCoroutine
import app.vin2.VinValidator
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GarageViewModel(val vehicleRepository: VehicleApi, val shareRepository: VehicleShareRepository) : ViewModel() {
    val uiState = MutableStateFlow(VehicleShareUiState(true, emptyList(), null, "", VehicleGroupState(), null, null, 0L, false, null, null, false))
    val uiStateFlow = uiState.asStateFlow()

    init {
        // The same SuspendWorker launch runs again after a successful archive decision and after
        // an accepted invite.
        viewModelScope.launch(block = SuspendWorker(this, null, null, 14))
    }

    fun shareVehicle(mode: InviteMode) {
        val vin = uiState.value.vinKey
        // Unlike setArchived and loadVehicle, sharing is also refused while a previous operation
        // is still busy.
        if (vin.isBlank() || uiState.value.busy) return
        viewModelScope.launch(block = VehicleTask(this, vin, mode, null, 4))
    }

    fun setArchived(archived: Boolean) {
        val vin = uiState.value.vinKey
        if (vin.isBlank()) return
        viewModelScope.launch {
            // askRemoveFromGarage stays false afterwards: neither outcome below sets it back.
            uiState.update { value -> value.copy(busy = true, askRemoveFromGarage = false) }
            // The message follows the archivedNow value returned by the repository, not the
            // requested flag.
            shareRepository.finalizeTransfer(vin, archived).onSuccess { archivedNow ->
                uiState.update { value -> value.copy(busy = false, message = if (archivedNow) "Véhicule retiré de votre garage. Votre historique reste consultable en archive." else "Véhicule conservé dans votre garage, en lecture seule.") }
                // The qualified this is needed because a plain this inside launch refers to the
                // coroutine scope.
                viewModelScope.launch(block = SuspendWorker(this@GarageViewModel, null, null, 14))
            }.onFailure { e -> uiState.update { value -> value.copy(busy = false, error = shareRepository.toErrorMessage(e)) } }
        }
    }

    fun loadVehicle() {
        val vin = uiState.value.vinKey
        if (vin.isBlank()) return
        viewModelScope.launch(block = ViewModelCoroutine(this, vin, null, 16))
    }

    fun selectVehicle(vehicleId: String) {
        // Only VehicleModel entries are searched, and an unknown id leaves the state unchanged.
        val selected = uiState.value.vehicles.filterIsInstance<VehicleModel>().firstOrNull { vehicle -> vehicle.id == vehicleId } ?: return
        // The chassis number becomes the VIN key only when it passes validation.
        val vin = VinValidator.normalize(selected.chassisNumber).takeIf { VinValidator.isValid(it) }.orEmpty()
        // Switching vehicles drops the invite mode, QR code, message and error of the previous one.
        // The VIN key is empty when the chassis number fails validation.
        uiState.update { value -> value.copy(selectedVehicleId = vehicleId, vinKey = vin, inviteMode = null, inviteQr = null, message = null, error = null) }
        // loadVehicle rereads the VIN key from the state, so the update above must come first.
        if (vin.isNotBlank()) loadVehicle()
    }
}
