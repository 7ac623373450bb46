/*
 * Content lambda that calls VehicleList with the captured vehicles, selection and callback,
 * passing on the composer it receives. Every mode makes the same call, and the changed mask is
 * sent with its lowest bit set.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.nordedex.congo.data.model.VehicleModel
import ui.ScreenComposables

class VehicleListContentLambda(val vehicles: List<VehicleModel>, val selectedVehicleId: String?, val onSelect: (String) -> Unit, val changed: Int, val mode: Int) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        when (mode) {
            0 -> {
                val flags = updateChangedFlags(changed or 1)
                ScreenComposables.VehicleList(vehicles, selectedVehicleId, onSelect, p1, flags)
            }
            else -> {
                val flags = updateChangedFlags(changed or 1)
                ScreenComposables.VehicleList(vehicles, selectedVehicleId, onSelect, p1, flags)
            }
        }
    }
}
