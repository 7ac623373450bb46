/*
 * Adapts AddVehicleViewModel.selectMethod into a one-argument function value, forwarding each
 * state unchanged.
 */
package app.nav

import app.vehicle2.AddVehicleUiState
import app.vehicle2.AddVehicleViewModel

internal class ReceiverFunction(
    val receiver: AddVehicleViewModel
) : Function1<AddVehicleUiState, Unit> {
    override operator fun invoke(state: AddVehicleUiState) {
        receiver.selectMethod(state)
    }
}
