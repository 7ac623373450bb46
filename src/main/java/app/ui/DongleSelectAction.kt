/*
 * Handles a tap on a listed Bluetooth device by making it the saved favourite dongle or, when it
 * already is the favourite, clearing the saved one. The favourite is read from favoriteState at
 * the moment of the tap. The check therefore uses the latest saved dongle rather than the one
 * present when the instance was made.
 */
package app.ui

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.State

/**
 * Clears the saved dongle when [device] is already the favourite one,
 * otherwise saves [device] as the favourite.
 */
class DongleSelectAction(
    val device: BluetoothDevice,
    val dongleManager: ObdScanViewModel,
    val favoriteState: State<FavoriteDongle?>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val favorite = favoriteState.value
                val favoriteAddress = favorite?.mac
                val selected = device
                // With no favourite, favoriteAddress is null and cannot equal the device's
                // address, so the device is saved.
                val isFavorite = favoriteAddress == selected.address
                val manager = dongleManager
                if (isFavorite) {
                    manager.clearSavedDongle()
                } else {
                    val address = selected.address
                    // A device with no reported name is saved with its address also serving as its
                    // name.
                    val name = selected.name ?: selected.address
                    manager.saveDongle(address, name, manager.connectionTypeName(selected))
                }
            }
            else -> {
                val favorite = favoriteState.value
                val favoriteAddress = favorite?.mac
                val selected = device
                val isFavorite = favoriteAddress == selected.address
                val manager = dongleManager
                if (isFavorite) {
                    manager.clearSavedDongle()
                } else {
                    val address = selected.address
                    val name = selected.name ?: selected.address
                    manager.saveDongle(address, name, manager.connectionTypeName(selected))
                }
            }
        }
    }
}
