package app.maintenance2

import com.nordedex.congo.data.model.VehicleModel

/**
 * Normalise les données véhicule : VIN en majuscules, sans espaces ni tirets ;
 * immatriculation en majuscules, espaces remplacés par des tirets ;
 * carburant : première lettre majuscule ou choix parmi [FUEL_TYPES].
 */
object VehicleNormalizer {

    /**
     * The order matters: the first entry is the fallback for a blank input.
     */
    val FUEL_TYPES = listOf("Essence", "Diesel", "Hybride", "Électrique")

    /** Normalise le carburant : retire les espaces en début et fin ; vide → premier type ; si reconnu dans la liste → valeur canonique, sinon première lettre en majuscule. */
    fun normalizeFuelType(raw: String): String {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return FUEL_TYPES.first()
        // The match ignores case, so "diesel" becomes "Diesel" and "ÉLECTRIQUE" becomes
        // "Électrique".
        FUEL_TYPES.find { it.equals(trimmed, ignoreCase = true) }?.let { return it }
        return trimmed.replaceFirstChar { it.uppercaseChar() }
    }

    /** Numéro de châssis : espaces retirés, majuscules. */
    fun normalizeChassisNumber(raw: String): String = raw.trim().replace(" ", "").uppercase()

    /** Immatriculation : en majuscules, espaces remplacés par des tirets (ex. "1001 TG 11" → "1001-TG-11"). */
    fun normalizePlate(raw: String): String = raw.trim().uppercase().replace("\\s+".toRegex(), "-")

    /** Immatriculation telle qu'enregistrée : en majuscules, espaces de début et de fin retirés, espaces internes réduits à un seul. */
    fun formatPlate(raw: String): String = raw.trim().uppercase().replace("\\s+".toRegex(), " ")

    /** VIN : en majuscules, sans espaces ni tirets. */
    fun normalizeVin(raw: String): String = raw.uppercase().replace(Regex("[\\s-]"), "").trim()

    /** Renvoie true si le VIN a une longueur valide (17 caractères). */
    fun isValidVin(vin: String): Boolean = vin.length == 17

    /**
     * Attribue [userId] au véhicule, normalise ses champs et, si un kilométrage courant est connu,
     * l'ajoute à l'historique quand il n'y figure pas encore.
     */
    fun applyMileageUpdate(vehicle: VehicleModel, userId: String?): VehicleModel {
        // The same userId goes to both userId and ownerId, so a null value clears both fields to "".
        val updatedVehicle = vehicle.copy(
            userId = userId.orEmpty(),
            ownerId = userId.orEmpty(),
            chassisNumber = normalizeChassisNumber(vehicle.chassisNumber),
            plate = normalizePlate(vehicle.plate),
            fuelType = normalizeFuelType(vehicle.fuelType)
        )
        val km = updatedVehicle.currentMileageKm
        // A null or zero mileage leaves the history and the last known mileage untouched.
        return if (km != null && km > 0) {
            // One timestamp serves as both the history entry date and lastMileageUpdatedAt.
            val nowMillis = System.currentTimeMillis()
            val newEntry = mapOf("km" to km, "date" to nowMillis, "source" to "user_add")
            // Only km is compared, with the value read through Number so Int, Long and Double
            // entries all match. An entry with the same km but another date still counts as
            // present.
            val alreadyPresent = updatedVehicle.mileageHistory.any { (it["km"] as? Number)?.toInt() == km }
            // The new entry goes at the head of the list. The existing entries keep their order.
            val mergedHistory = if (alreadyPresent) updatedVehicle.mileageHistory else (listOf(newEntry) + updatedVehicle.mileageHistory)
            // The last known mileage is overwritten with the current km on every call with a positive
            // km, even when the history already has it.
            updatedVehicle.copy(
                currentMileageKm = km,
                lastKnownMileage = km,
                lastMileageUpdatedAt = nowMillis,
                mileageSource = "user_add",
                mileageHistory = mergedHistory
            )
        } else {
            updatedVehicle
        }
    }
}
