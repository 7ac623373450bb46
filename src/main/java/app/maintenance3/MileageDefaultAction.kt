/*
 * Prefills the mileage text from the typed value, the vehicle's known mileage, or 0. It subtracts
 * deduction, floors the result at 0, and sets a blank interval to "5000".
 */
package app.maintenance3

import androidx.compose.runtime.MutableState
import com.nordedex.congo.data.model.VehicleModel

class MileageDefaultAction(
    val deduction: Int, val mileageState: MutableState<String>, val vehicleState: MutableState<VehicleModel?>,
    val intervalState: MutableState<String>
) :
    () -> Unit {

    override fun invoke() {
        var currentKm =
            mileageState.value.toIntOrNull() ?: vehicleState.value?.lastKnownMileage ?: vehicleState.value?.currentMileageKm?.toInt() ?: 0
        currentKm = currentKm - deduction
        // Example: empty field, vehicle mileage 3000 and deduction 5000 give "0".
        mileageState.value = currentKm.coerceAtLeast(
            0
        ).toString()
        if (intervalState.value.isNullOrBlank()) intervalState.value = "5000"
    }
}
