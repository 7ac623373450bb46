/*
 * Each invocation launches a new SaveVehicleCoroutine in the given scope and passes every captured
 * value to it. The state holders are handed over as references, so the coroutine reads and writes
 * the same Compose state the caller observes. Several values are renamed on the way: phase becomes
 * selectedFilter, stage becomes startingScan, pendingCodes becomes isVerified and errorState
 * becomes vehicleSearch.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.buying.NavRouteHandler
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u1.r7_2

class BluetoothScanAction(
    val scope: CoroutineScope,
    val context: Context,
    val onBluetoothDisabled: () -> Unit,
    val enabled: Boolean,
    val snack: r7_2,
    val callback: BluetoothScanViewModel,
    val vehicle: VehicleModel,
    val codesCallback: NavRouteHandler,
    val loading: MutableState<Any?>,
    val phase: MutableState<Any?>,
    val stage: MutableState<Any?>,
    val bluetoothState: State<Any?>,
    val pendingCodes: MutableState<Any?>,
    val errorState: MutableState<Any?>,
) : () -> Unit {
    /**
     * Every call starts a separate coroutine, so repeated taps can produce runs that overlap.
     */
    override fun invoke() {
        scope.launch(
            block =
                SaveVehicleCoroutine(
                    context = context,
                    onBluetoothDisabled = onBluetoothDisabled,
                    enabled = enabled,
                    snackbarHostState = snack,
                    viewModel = callback,
                    item = vehicle,
                    onClick = codesCallback,
                    loading = loading,
                    selectedFilter = phase,
                    startingScan = stage,
                    bluetoothStatus = bluetoothState,
                    isVerified = pendingCodes,
                    vehicleSearch = errorState,
                    null,
                ),
        )
    }
}
