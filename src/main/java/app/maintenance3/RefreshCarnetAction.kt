package app.maintenance3

import android.util.Log
import com.nordedex.congo.data.model.VehicleModel

/** Reloads the maintenance data of a vehicle, logging any failure instead of propagating it. */
class RefreshCarnetAction(
    private val repository: MaintenanceViewModel,
    private val vehicle: VehicleModel,
    private val vehicleKey: String,
    private val isVehicleSelection: Boolean,
) {

    /**
     * Failures are logged under the same tag, and the message tells a vehicle switch apart from a
     * plain refresh.
     */
    suspend operator fun invoke() {
        try {
            repository.refreshReminders(vehicle, vehicleKey)
        } catch (t: Throwable) {
            Log.w(
                "MaintenanceViewModel",
                if (isVehicleSelection) "selectVehicle reload failed" else "refreshCarnet failed",
                t,
            )
        }
    }
}
