/*
 * Wraps a ScanScreen call in an object that can be stored and later run as a plain composable with
 * no arguments. Every ScanScreen argument is captured once as a constructor field, and invoke
 * forwards those fields unchanged, including the onBluetoothDisabled callback.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import ads.ScanScreen
import app.vehicle2.VehiclesViewModel
import app.buying.NavRouteHandler
import app.nav.FormFillHandler
import app.nav.ScanNavigation

class BluetoothDisabledContent(
    val host: BluetoothScanViewModel,
    val store: VehiclesViewModel,
    val sessionSource: NavRouteHandler,
    val navigator: TopicSubmitHandler,
    val primaryColors: ScanNavigation,
    val secondaryColors: ScanNavigation,
    val onBluetoothDisabled: () -> Unit,
    val settings: FormFillHandler,
    val context: Context,
    val title: String,
    // Change flags of the original call to ScanScreen.
    val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fields are read-only, so every render uses the values given at construction. Showing
        // the screen with different arguments needs a new instance.
        ScanScreen(
            host = host,
            store = store,
            sessionSource = sessionSource,
            navigator = navigator,
            primaryColors = primaryColors,
            secondaryColors = secondaryColors,
            onBluetoothDisabled = onBluetoothDisabled,
            settings = settings,
            context = context,
            title = title
        )
    }
}
