/*
 * Checks a vehicle's new chassis number and plate against the rest of the garage, and turns a
 * match into a user-facing message.
 */
package ej

import app.maintenance2.Collision
import app.maintenance2.VehicleNormalizer
import com.nordedex.congo.data.model.VehicleModel

/** Recherche, dans le garage, un autre véhicule portant déjà le même châssis ou la même immatriculation. */
object CollisionChecker {
    /**
     * Vehicles are scanned in list order, and for each one the chassis is compared before the
     * plate, so the first match wins. A blank chassis or plate skips that comparison, and the
     * vehicle with the same id is skipped.
     */
    fun findCollision(vehicleId: String, newChassis: String, newPlate: String, allVehicles: List<VehicleModel>): Collision? {
        val plate = VehicleNormalizer.normalizePlate(newPlate)
        for (other in allVehicles) {
            if (other.id == vehicleId) continue
            if (newChassis.isNotBlank() && VehicleNormalizer.normalizeChassisNumber(other.chassisNumber) == newChassis) {
                return Collision(other, "chassisNumber")
            }
            if (plate.isNotBlank() && VehicleNormalizer.normalizePlate(other.plate) == plate) return Collision(other, "plate")
        }
        return null
    }

    /**
     * A blank brand or model is dropped from the label, so brand Toyota with no model gives
     * (Toyota); any field other than plate is worded as the chassis number.
     */
    fun collisionMessage(collision: Collision): String {
        val label = listOf(collision.other.brand, collision.other.model).filter { it.isNotBlank() }.joinToString(" ")
        val field = if (collision.field == "plate") "cette immatriculation" else "ce numéro de châssis"
        return "Un autre véhicule de votre garage ($label) porte déjà $field."
    }
}
