/*
 * Handles a click in one of two ways depending on whether it is enabled. When enabled, it stops
 * the Bluetooth scan and then runs onClick. When disabled, it launches a snackbar task in the
 * given scope. caseIndex only decides which message variant that task shows.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u1.r7_2

class SnackClickAction(
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val drawerController: BluetoothScanViewModel,
    private val onClick: () -> Unit,
    private val snackbarState: r7_2,
    private val context: Context,
    private val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                if (!enabled) {
                    // Disabled: show the snackbar message variant 0 instead of acting.
                    scope.launch(block = SnackbarMessageTask(snackbarState, context, null, 0))
                } else {
                    // stopScan always completes before the caller's onClick runs.
                    drawerController.stopScan()
                    onClick.invoke()
                }
            }
            else -> {
                // Every index other than 0 lands here, so caseIndex 7 also shows variant 3.
                if (!enabled) {
                    // Disabled: show the snackbar message variant 3 instead of acting.
                    scope.launch(block = SnackbarMessageTask(snackbarState, context, null, 3))
                } else {
                    drawerController.stopScan()
                    onClick.invoke()
                }
            }
        }
    }
}
