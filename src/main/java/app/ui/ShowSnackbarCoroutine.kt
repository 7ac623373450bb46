/*
 * Maps an integer message kind to a string resource, resolves it through the given context and
 * shows it in the snackbar host, suspending while the snackbar is displayed.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.nordedex.congo.R

/** Affiche dans [snackbar] le message qui correspond à [kind]. */
suspend fun showSnackbarCoroutine(
    kind: Int, context: Context,
    snackbar: SnackbarHostState,
) {
    // Kinds 0, 2 and 3 share one message; any kind outside 0 to 11, negatives included, falls
    // through to the else message.
    val messageId = when (kind) {
        0 -> R.string.scan_connect_dongle_first
        1 -> R.string.scan_select_vehicle
        2 -> R.string.scan_connect_dongle_first
        3 -> R.string.scan_connect_dongle_first
        4 -> R.string.scan_pick_dongle
        5 -> R.string.register_error_empty
        6 -> R.string.add_vehicle_vin_from_camera
        7 -> R.string.add_vehicle_need_brand
        8 -> R.string.add_vehicle_need_model
        9 -> R.string.add_vehicle_need_plate
        10 -> R.string.add_vehicle_need_mileage
        11 -> R.string.add_vehicle_vin_invalid
        else -> R.string.vehicles_archive_done
    }
    snackbar.showSnackbar(context.getString(messageId))
}
