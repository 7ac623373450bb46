/*
 * Opens one of three screens for a fixed vehicle id, chosen by index: 0 opens intelligence, 1
 * opens the VIN decoder, and any other value opens the share screen. The id is percent-encoded
 * exactly once on every path.
 */
package app.nav

import android.net.Uri

class VehicleNavAction(
    private val navController: r5.b0_2,
    private val vehicleId: String,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        // r5.b0_2.m(controller, route, null, 6) navigates to the route with default options
        when (this.index) {
            0 -> {
                val encodedVehicleId = Uri.encode(this.vehicleId)
                this.navController.navigate("vehicles/$encodedVehicleId/intelligence")
            }
            1 -> {
                // The id is passed raw because vinDecoderRoute encodes it; the VIN becomes an
                // empty value.
                this.navController.navigate(NavRoutes.vinDecoderRoute(null, this.vehicleId))
            }
            else -> {
                val encodedVehicleId2 = Uri.encode(this.vehicleId)
                this.navController.navigate("vehicles/share?vehicleId=$encodedVehicleId2")
            }
        }
        return Unit
    }
}
