/*
 * Launches a VehicleIntelligenceFetcher for the vehicle held in a Compose State, inside the
 * ViewModel's scope. The constructor's argument order sets the kind: the (viewModel, state) form
 * passes false to the fetcher and the (state, viewModel) form passes true. The state is read when
 * the action runs, not when it is built.
 */
package app.vehicle.intelligence

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.launch

class RefreshAction private constructor(
    private val kind: Int,
    private val vehicleState: State<VehicleModel?>,
    private val viewModel: VehicleIntelligenceViewModel,
) : () -> Unit {

    constructor(viewModel: VehicleIntelligenceViewModel, vehicleState: State<VehicleModel?>) : this(
        0,
        vehicleState,
        viewModel,
    )

    constructor(vehicleState: State<VehicleModel?>, viewModel: VehicleIntelligenceViewModel) : this(
        1,
        vehicleState,
        viewModel,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 requires a loaded vehicle: a null value throws from !! before anything is
                // launched.
                val value = vehicleState.value!!
                viewModel.viewModelScope.launch(
                    block = VehicleIntelligenceFetcher(viewModel, false, value, null),
                )
            }

            else -> {
                val value = vehicleState.value
                // Kind 1 quietly does nothing while no vehicle is loaded.
                if (value != null) {
                    viewModel.viewModelScope.launch(
                        block = VehicleIntelligenceFetcher(viewModel, true, value, null),
                    )
                }
            }
        }
    }
}
