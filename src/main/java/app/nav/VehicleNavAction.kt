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
                // The id is encoded so characters such as '/' cannot split the path segment.
                val encodedVehicleId = Uri.encode(this.vehicleId)
                r5.b0_2.m(this.navController, "vehicles/$encodedVehicleId/intelligence", null, 6)
            }
            1 -> {
                // A null vin leaves the decoder route's vin empty, and the builder encodes the
                // vehicle id.
                r5.b0_2.m(this.navController, NavRoutes.vinDecoderRoute(null, this.vehicleId), null, 6)
            }
            else -> {
                // Every index other than 0 and 1 opens the share route for this vehicle.
                val encodedVehicleId2 = Uri.encode(this.vehicleId)
                r5.b0_2.m(this.navController, "vehicles/share?vehicleId=$encodedVehicleId2", null, 6)
            }
        }
        return Unit
    }
}
