/*
 * Callback that calls resetScan on the view model and then navigates: action 0 goes to
 * "scan/live", any other value to "scan/tests".
 */
package app.nav

import app.ui.ObdScanViewModel
import r5.b0_2

class ScanNavigation(
    val scanViewModel: ObdScanViewModel,
    val navController: b0_2,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                // The reset runs before navigate in both branches.
                scanViewModel.resetScan()
                navController.navigate("scan/live")
            }

            else -> {
                scanViewModel.resetScan()
                navController.navigate("scan/tests")
            }
        }
    }
}
