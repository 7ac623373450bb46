/*
 * Flow collector whose kind picks what an emission updates. Kind 0 applies a vehicle-list Result
 * to HomeViewModel state and reselects a vehicle. Kind 1 writes an Obd2LiveData into
 * errorMessageState. Any other kind stores the connection flag.
 */
package app.home

import android.util.Log
import app.dtc.ConnectionState
import app.maintenance.Obd2LiveData
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.FlowCollector

/** Reçoit les émissions des flux observés par le `HomeViewModel` selon `kind`. */
class VehicleListCollector(private val viewModel: HomeViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (kind) {
        0 -> {
            val result = value as Result<List<VehicleModel>>
            val err = result.exceptionOrNull()
            if (err == null) {
                val list = result.getOrThrow()
                viewModel.pendingActionState.value = null
                viewModel.isLoggedInState.value = false
                viewModel.historyState.value = list
                val selectedState = viewModel.selectedIdState
                // Keep a valid selection. With none set, pick the first active vehicle, or else
                // the first one. For example, [A inactive, B active] selects B.
                if (selectedState.value == null && list.isNotEmpty()) {
                    selectedState.value = list.firstOrNull { it.isActive }?.id ?: list.first().id
                } else if (selectedState.value != null) {
                    val exists = list.any { it.id == selectedState.value }
                    // A selected id missing from the new list is replaced the same way, or becomes
                    // null when the list is empty.
                    if (!exists) selectedState.value = list.firstOrNull { it.isActive }?.id ?: list.firstOrNull()?.id
                }
                // This runs even when the selection is still null, after the list has been stored.
                viewModel.loadData(selectedState.value)
            } else {
                Log.e("HomeViewModel", "vehicles listener failed", err)
                viewModel.pendingActionState.value = err.localizedMessage ?: "Impossible de charger vos véhicules"
                viewModel.historyState.value = emptyList()
                viewModel.isLoggedInState.value = false
            }
        }
        1 -> {
            viewModel.errorMessageState.value = value as Obd2LiveData
        }
        else -> {
            viewModel.isObdConnectedState.value = (value as ConnectionState).isConnected()
        }
    }
}
