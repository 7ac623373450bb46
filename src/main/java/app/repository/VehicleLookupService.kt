/*
 * Calls the lookupUniversalVehicle cloud function with a VIN, a plate or both, and turns its reply
 * into a VehicleUniversalSummary, or null when the vehicle is not found, the reply is not a map,
 * or the call throws.
 */
package app.repository

import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class VehicleLookupService(val functions: FirebaseFunctions) {
    suspend fun lookupUniversalVehicle(vin: String?, plate: String?): VehicleUniversalSummary? {
        return try {
            val data = hashMapOf<String, Any>()
            // A blank or null identifier is left out of the request map rather than sent as an
            // empty value.
            vin?.takeIf { !it.isBlank() }?.let { data["vin"] = it }
            plate?.takeIf { !it.isBlank() }?.let { data["plateNormalized"] = it }
            val result = functions.getHttpsCallable("lookupUniversalVehicle").call(data).await()
            val root = result.data as? Map<*, *> ?: return null
            val found = root["found"] == true
            if (!found) return null

            val fieldSummary = root["knownInField"] as? Map<*, *>
            val nordedexSummary = root["knownInNordedex"] as? Map<*, *>

            // Each count is null when its section or number is absent, and non-integer numbers are
            // truncated by toInt.
            VehicleUniversalSummary(
                fieldInterventionCount = (fieldSummary?.get("interventionCount") as? Number)?.toInt(),
                nordedexScanCount = (nordedexSummary?.get("scanCount") as? Number)?.toInt(),
                currentMileage = (root["currentMileage"] as? Number)?.toInt()
            )
        } catch (_: Exception) {
            null
        }
    }
}
