/*
 * Content lambda that replays one ServiceRequestRecap call with the captured recap fields, passing
 * on the composer it receives and the stored changed mask with its lowest bit set.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.nordedex.congo.data.model.VehicleModel
import ui.ScreenComposables

class ServiceRequestContentLambda(val serviceName: String, val dateMillis: Long, val providesVehicle: Boolean, val thirdName: String, val vehicle: VehicleModel?, val location: String, val timeMillis: Long, val affiliateCode: String, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val flags = updateChangedFlags(changed or 1)
        ScreenComposables.ServiceRequestRecap(serviceName, dateMillis, providesVehicle, thirdName, vehicle, location, timeMillis, affiliateCode, p1, flags)
    }
}
