package app.nav

import app.scan.ScanViewModel
import r5.b0_2

class ScanNavigation(
    val scanViewModel: ScanViewModel,
    val navController: b0_2,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                // Reset runs before navigation in both branches; only the target route differs.
                scanViewModel.resetScan()
                b0_2.m(navController, "scan/live", null, 6)
            }

            else -> {
                scanViewModel.resetScan()
                b0_2.m(navController, "scan/tests", null, 6)
            }
        }
    }
}
