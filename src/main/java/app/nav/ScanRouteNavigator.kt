/*
 * Callback that picks a single route from the scan and vehicle fields and hands it to the
 * controller's k with a NavBuilderLambda.
 */
package app.nav

import r5.b0_2
import r5.k

class ScanRouteNavigator(
    val scanId: String?,
    val isNewScan: Boolean,
    val vehicleId: String?,
    val vehicleName: String?,
    val navController: b0_2
) : () -> Unit {
    override fun invoke() {
        // The first match wins: a non-blank scanId gives "report/<id>", e.g. "abc" becomes
        // "report/abc"; a new scan or any non-blank vehicle id or name gives "scan"; otherwise
        // "dashboard".
        val route = when {
            !scanId.isNullOrBlank() -> "report/{scanId}".replace("{scanId}", scanId)
            isNewScan -> "scan"
            !vehicleId.isNullOrBlank() || !vehicleName.isNullOrBlank() -> "scan"
            else -> "dashboard"
        }
        navController.k(route, NavBuilderLambda(20))
    }
}
