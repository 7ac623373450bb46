/*
 * Wraps a composable call as a (Composer, Int) lambda so Compose can invoke it again. Kind 0 draws
 * a device row for a BluetoothDevice; any other kind draws a settings section, with payload cast
 * to a callback.
 */
package app.ui

import ads.ScreenComposables
import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.Composer
import app.ui2.ComposeScreens

private class DeviceRowComposable(val kind: Int, val payload: Any, val onToggleFavorite: () -> Unit, val onClick: () -> Unit, val selected: Boolean, val label: String, val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ScreenComposables.DeviceRow(payload as BluetoothDevice, selected, label, onToggleFavorite, onClick, composer, flags or 1)
            else -> ComposeScreens.SettingsSection(onToggleFavorite, onClick, payload as () -> Unit, selected, label, composer, flags or 1)
        }
    }
}
