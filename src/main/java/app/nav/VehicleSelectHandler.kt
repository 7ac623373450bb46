/*
 * Selects a vehicle in MaintenanceViewModel by id. If the id is not in vehicles, nothing happens.
 * Otherwise it sets the draft and selected-vehicle state and, when a user id is available,
 * launches RefreshCarnetAction in viewModelScope.
 */
package app.nav

import app.maintenance3.MaintenanceViewModel
import app.maintenance3.RefreshCarnetAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VehicleSelectHandler(private val receiver: MaintenanceViewModel) : Function1<String, Unit> {
    override fun invoke(vehicleId: String) {
        val model = receiver.vehicles.value.find { it.id == vehicleId }
        if (model != null) {
            receiver._draftState.value = vehicleId
            receiver._selectedVehicle.value = model
            val branch = receiver.authRepository.getUserId()
            if (branch != null) {
                receiver.viewModelScope.launch { RefreshCarnetAction(receiver, model, branch, true)() }
            }
        }
    }
}
