package app.screens

import com.nordedex.congo.data.model.VehicleModel

/** Modes 0 and 1 pass the vehicle id to the callback, any other mode passes the vehicle itself. */
class VehicleSelectAction(val mode: Int, val onSelect: (Any?) -> Unit, val vehicle: VehicleModel) : () -> Unit {

    /**
     * The callback takes Any?, so the receiver has to handle both an id and a whole vehicle.
     */
    override fun invoke() {
        when (mode) {
            0 -> onSelect(vehicle.id)
            1 -> onSelect(vehicle.id)
            else -> onSelect(vehicle)
        }
    }
}
