/*
 * Runs one sharing action against a GarageViewModel's state: kind 0 accepts an invite, and any
 * other kind revokes a member. Both mark the state busy and call the share repository. On failure,
 * both clear busy and store the text from toErrorMessage.
 */
package admin.config

import androidx.lifecycle.viewModelScope
import app.repository.ShareRole
import app.vehicle.SuspendWorker
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ShareAccessTask(private val viewModel: GarageViewModel, private val vehicleId: String, private val recipient: String, private val kind: Int) {
    val run: suspend () -> Unit = {
        val repository = viewModel.shareRepository
        val uiState = viewModel.uiState
        when (kind) {
            0 -> {
                uiState.update { value -> value.copy(busy = true, message = null, error = null) }
                repository.acceptInvite(vehicleId, recipient).onSuccess { role ->
                    val message = when (role) {
                        ShareRole.NEW_OWNER -> "Véhicule transféré. Le carnet complet est désormais le vôtre."
                        else -> "Vous êtes lié à ce véhicule. Vos entretiens seront visibles du propriétaire."
                    }
                    // On acceptance the recipient value becomes the VIN key, and then the
                    // SuspendWorker launch from GarageViewModel's init runs again.
                    uiState.update { value -> value.copy(vinKey = recipient, busy = false, message = message) }
                    viewModel.viewModelScope.launch(block = SuspendWorker(viewModel, null, null, 14))
                }.onFailure { e -> uiState.update { value -> value.copy(busy = false, error = repository.toErrorMessage(e)) } }
            }
            else -> {
                // Revoking leaves any earlier message or error in place until the success or
                // failure branch overwrites it.
                uiState.update { value -> value.copy(busy = true) }
                // After revoking, loadVehicle reloads by the state's current VIN key, not by
                // vehicleId, and does nothing when that key is blank.
                repository.revokeMember(vehicleId, recipient).onSuccess { uiState.update { value -> value.copy(busy = false, message = "Accès retiré.") }; viewModel.loadVehicle() }.onFailure { e -> uiState.update { value -> value.copy(busy = false, error = repository.toErrorMessage(e)) } }
            }
        }
    }
}
