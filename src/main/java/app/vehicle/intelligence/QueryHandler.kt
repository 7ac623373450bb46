/*
 * Launches a VehicleSyncCoroutine for the given query string in the ViewModel's scope. Kind 0
 * passes 0 as the last argument and any other kind passes 2. Calls are not merged, so two quick
 * calls start two coroutines.
 */
package app.vehicle.intelligence

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class QueryHandler(
    private val viewModel: VehicleIntelligenceViewModel,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch(
                    block = VehicleSyncCoroutine(viewModel, value, null, 0),
                )
            }

            else -> {
                viewModel.viewModelScope.launch(
                    block = VehicleSyncCoroutine(viewModel, value, null, 2),
                )
            }
        }
    }
}
