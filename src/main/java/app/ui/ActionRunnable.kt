/*
 * Wraps one of five BluetoothScanViewModel actions as a no-argument function picked by kind, so a
 * screen can hold it as a plain click callback.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActionRunnable(
    val viewModel: BluetoothScanViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The error is cleared even when no scan job is set, since a null job skips the
            // cancel.
            0 -> {
                viewModel.uiState.update { it.copy(scanError = null) }
                viewModel.scanJob?.cancel()
            }
            1 -> {
                viewModel.connectSelectedDongle()
            }
            2 -> {
                val vm = viewModel
                vm.viewModelScope.launch(block = NearbyScanAction(vm, null, 1))
            }
            3 -> {
                val vm = viewModel
                vm.settingsRequest.value = OpenBluetoothSettings
            }
            4 -> {
                val vm = viewModel
                vm.clearSavedDongle()
            }
            else -> {
                viewModel.connectSelectedDongle()
            }
        }
    }
}
