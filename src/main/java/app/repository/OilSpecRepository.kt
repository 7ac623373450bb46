package app.repository

import android.util.Log
import com.nordedex.congo.data.model.OilSpec
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.VinFamilyKey
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.ConcurrentHashMap

/**
 * Spécification d'huile moteur lue dans `ad_vehicle_intelligence/
 * {famille}.oilSpec`. La clé de famille est dérivée via [VinFamilyKey].
 *
 * Cache mémoire par famille, tolérant aux lectures qui échouent : la
 * spécification est une donnée d'enrichissement, jamais un prérequis.
 */
class OilSpecRepository {

    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Entries wrap a nullable spec so that a confirmed absence can be cached, unlike a failed
     * read.
     */
    private val specCache = ConcurrentHashMap<String, OilSpecCacheEntry>()

    /**
     * Spécification d'huile du véhicule, ou null si la marque ou le modèle
     * manque, si aucune fiche n'existe pour la famille, si la viscosité manque
     * ou si la lecture échoue (l'échec est journalisé).
     */
    suspend fun findOilSpec(vehicle: VehicleModel?): OilSpec? {
        vehicle ?: return null
        // Returns before deriving a family, so nothing is cached for incomplete vehicles.
        if (vehicle.brand.isNullOrBlank() || vehicle.model.isNullOrBlank()) return null
        val family = VinFamilyKey.from(vehicle)

        // A hit returns without any read, including a cached null.
        specCache[family]?.let { return it.spec }

        val resolved = runCatching { fetchOilSpec(family) }
            .onFailure { Log.w(TAG, "oilSpec illisible pour $family: ${it.message}") }
            .getOrNull()

        // Seuls les résultats non nuls sont mis en cache ici : une lecture en
        // échec pourra être réessayée au prochain appel.
        if (resolved != null) {
            specCache[family] = OilSpecCacheEntry(resolved)
        }
        return resolved
    }

    /** Lecture de la fiche ; null (mis en cache) si elle est absente ou sans viscosité. */
    suspend fun fetchOilSpec(family: String): OilSpec? {
        val snapshot = firestore.collection("ad_vehicle_intelligence")
            .document(family).get().awaitTask()
        // Absence is cached here, so this family is not read again for the life of this instance.
        if (!snapshot.exists()) {
            specCache[family] = OilSpecCacheEntry(null)
            return null
        }
        val raw = snapshot.get("oilSpec") as? Map<*, *> ?: run {
            specCache[family] = OilSpecCacheEntry(null)
            return null
        }
        // Trimmed first, so a blank viscosity counts as missing.
        val viscosity = (raw["viscosity"] as? String)?.trim().orEmpty()
        if (viscosity.isEmpty()) {
            specCache[family] = OilSpecCacheEntry(null)
            return null
        }
        // Viscosities are uppercased after trimming, e.g. " 5w-30 " becomes "5W-30".
        return OilSpec(
            viscosity            = viscosity.uppercase(),
            alternativeViscosity = (raw["alternativeViscosity"] as? String)?.trim()?.uppercase(),
            specification        = (raw["specification"] as? String)?.trim(),
            capacityLiters       = (raw["capacityLiters"] as? Number)?.toDouble(),
            changeIntervalKm     = (raw["changeIntervalKm"] as? Number)?.toInt(),
            note                 = (raw["note"] as? String)?.trim()
        )
    }

    private companion object { const val TAG = "OilSpecRepository" }
}
