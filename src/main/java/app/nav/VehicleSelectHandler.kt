package app.nav

import app.maintenance3.MaintenanceViewModel
import app.maintenance3.RefreshCarnetAction

class VehicleSelectHandler(private val receiver: MaintenanceViewModel) : Function1<String, Unit> {
    override fun invoke(vehicleId: String) {
        // An id that is not among the loaded vehicles leaves all state untouched.
        val model = receiver.vehicles.value.find { it.id == vehicleId }
        if (model != null) {
            // o(null, value) stores the new state value
            receiver.draftState.o(null, vehicleId)
            receiver.selectedVehicle.o(null, model)
            // The carnet refresh starts only when a user id exists, but the selection is stored
            // either way.
            val branch = receiver.authRepository.getUserId()
            if (branch != null) {
                mi.d0_2.w(androidx.lifecycle.v0_2.i(receiver), null, null, RefreshCarnetAction(receiver, model, branch, null, 1), 3)
            }
        }
    }
}
