package app.ui

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.MutableState

/**
 * Writing the MutableState makes composables reading the selection recompose.
 */
class DeviceSelectAction(
    private val device: BluetoothDevice,
    private val selectedDeviceState: MutableState<BluetoothDevice?>,
    private val kind: Int,
) : () -> Unit {

    // Every kind selects the device the same way
    override fun invoke() {
        selectedDeviceState.value = device
    }
}
