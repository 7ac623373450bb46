/*
 * Suspending wrapper that forwards every argument unchanged and in the same order to runObdScan,
 * so the vehicle save flow starts with one call.
 */
package app.ui

import ads.runObdScan
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.buying.NavRouteHandler
import com.nordedex.congo.data.model.VehicleModel

suspend fun saveVehicleCoroutine(
    ctx: Context, onS: () -> Unit,
    edit: Boolean, snack: SnackbarHostState, bluetoothScanViewModel: BluetoothScanViewModel,
    selected: VehicleModel, partner: NavRouteHandler,
    vin: MutableState<String>,
    brand: MutableState<String>, model: MutableState<String>, fuel: State<String>,
    plate: MutableState<String>, mileage: MutableState<String>
) {
    // Returns only after runObdScan returns; an exception from it reaches the caller unchanged.
    runObdScan(ctx, onS, edit, snack, bluetoothScanViewModel, selected, partner, vin,
        brand, model, fuel, plate, mileage)
}
