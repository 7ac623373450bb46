/*
 * Scan result for an added vehicle, with whether it was the first and the points it earned.
 */
package app.vehicle2

import com.nordedex.congo.data.model.VehicleModel

data class SuccessResult(
    val vehicle: VehicleModel,
    val isFirstVehicle: Boolean,
    val pointsEarned: Int
) : ScanResult2() {
    override fun toString(): String =
        "Success(vehicle=$vehicle, isFirstVehicle=$isFirstVehicle, pointsEarned=$pointsEarned)"
}
