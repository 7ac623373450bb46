package app.repository

import android.util.Log
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.PlanEntitlements
import com.nordedex.congo.data.model.SubscriptionTier
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Lit la grille tarifaire `ad_config/plans` : quotas par forfait sous `entitlements.<plan>`
 * (`vehicleLimit`, `monthlyReports`, `initialReports`, `cumulativeReportCap`,
 * `vinDecodeMonthlyLimit`, `dtcClearMonthlyLimit`, `intelligenceAccess`,
 * `buyingAssistantMonthly`, `commissionMultiplier`, `shopDiscountPercent`,
 * `priceMonthlyFcfa`, `priceAnnualFcfa`) et `vinDecodeMonthlyLimits.<plan>`.
 *
 * Tout champ ABSENT tombe sur [PlanEntitlements.RESTRICTIVE_FALLBACK] ou sur un repli bas ;
 * une valeur négative vaut illimité. Sans champ `entitlements`, le résultat est
 * [PlanCatalog.EMPTY]. Le résultat porte [isRemote] quand il provient de la grille.
 */
class PlanCatalogRepository {

    private val firestore = FirebaseFirestore.getInstance()

    /** Dernier catalogue lu par [syncCatalogIfNeeded]. */
    @Volatile
    private var cachedCatalog: PlanCatalog = PlanCatalog.EMPTY

    /** Lit la grille si aucune version distante n'est encore en cache ; sinon rend le cache. */
    suspend fun syncCatalogIfNeeded(uid: String): PlanCatalog {
        if (uid.isBlank() || cachedCatalog.loaded) return cachedCatalog
        return fetchPlanCatalog().also { cachedCatalog = it }
    }

    /** Une lecture. Échec → [PlanCatalog.EMPTY]. */
    suspend fun fetchPlanCatalog(): PlanCatalog = try {
        // Never throws. Any failure, including the read itself, yields PlanCatalog.EMPTY.
        parsePlanCatalog(firestore.collection("ad_config").document("plans").get().await())
    } catch (error: Throwable) {
        Log.w(TAG, "ad_config/plans fetch failed: ${error.message}")
        PlanCatalog.EMPTY
    }

    /**
     * Flux live : émet le catalogue à chaque écriture de `ad_config/plans`.
     */
    fun observePlanCatalogChanges(): Flow<PlanCatalog> = callbackFlow {
        val ref = firestore.collection("ad_config").document("plans")
        // The listener error is ignored. An error delivers a null snapshot, which parses to EMPTY,
        // so subscribers receive EMPTY.
        val registration = ref.addSnapshotListener { snapshot, _ ->
            trySend(parsePlanCatalog(snapshot))
        }
        // Detaches the listener once the collector stops.
        awaitClose { registration.remove() }
    }

    /** Construit le catalogue à partir du document ; document absent → [PlanCatalog.EMPTY]. */
    internal fun parsePlanCatalog(doc: DocumentSnapshot?): PlanCatalog {
        if (doc == null || !doc.exists()) return PlanCatalog.EMPTY
        // A value that is not a map is treated as absent.
        val entitlements = doc.get("entitlements") as? Map<*, *>
        val vinLimits = doc.get("vinDecodeMonthlyLimits") as? Map<*, *>
        if (entitlements == null) {
            Log.w(TAG, "ad_config/plans sans champ 'entitlements' — repli restrictif")
            return PlanCatalog.EMPTY
        }
        // Every tier gets an entry. A tier with no node takes every fallback.
        val tiers = SubscriptionTier.entries.associateWith { tier ->
            val node = entitlements[tier.key] as? Map<*, *>
            val fallback = PlanEntitlements.RESTRICTIVE_FALLBACK
            // A negative value read through readInt becomes Int.MAX_VALUE. commissionMultiplier
            // and the prices accept any number, including negative ones.
            PlanEntitlements(
                vehicleLimit = readInt(node, fallback.vehicleLimit, "vehicleLimit"),
                monthlyReports = readInt(node, fallback.monthlyReports, "monthlyReports"),
                initialReports = readInt(node, fallback.initialReports, "initialReports"),
                cumulativeReportCap = readInt(
                    node,
                    // Cap absent : le FREE retombe sur le repli restrictif, les autres
                    // tiers sont illimités.
                    if (tier == SubscriptionTier.FREE) {
                        fallback.cumulativeReportCap
                    } else {
                        // A paid tier with no cap is unlimited.
                        Int.MAX_VALUE
                    },
                    "cumulativeReportCap",
                ),
                // Plafonds de décodage VIN : valeur du plan, sinon celle de
                // `vinDecodeMonthlyLimits`, sinon repli BAS « 0 ».
                vinDecodeMonthlyLimit = readInt(
                    node,
                    readInt(vinLimits, 0, tier.key),
                    "vinDecodeMonthlyLimit",
                ),
                // DTC : repli FERMÉ « 0 » si ABSENT.
                dtcClearMonthlyLimit = readInt(node, 0, "dtcClearMonthlyLimit"),
                // Repli FERMÉ (false) si le champ est absent ou n'est pas un booléen.
                intelligenceAccess = (node?.get("intelligenceAccess") as? Boolean) ?: false,
                buyingAssistantMonthly = readInt(node, 0, "buyingAssistantMonthly"),
                commissionMultiplier = ((node?.get("commissionMultiplier") as? Number)
                    ?: fallback.commissionMultiplier).toDouble(),
                shopDiscountPercent = readInt(node, fallback.shopDiscountPercent, "shopDiscountPercent"),
                priceMonthlyFcfa = (node?.get("priceMonthlyFcfa") as? Number)?.toLong() ?: 0L,
                priceAnnualFcfa = (node?.get("priceAnnualFcfa") as? Number)?.toLong() ?: 0L,
            )
        }
        // isRemote is true even when every tier fell back.
        return PlanCatalog(entitlements = tiers, loaded = true)
    }

    companion object {
        private const val TAG = "PlanCatalogRepository"

        /** Entier depuis la grille ; négatif (illimité) → [Int.MAX_VALUE] ; valeur absente ou non numérique → [fallback]. */
        private fun readInt(source: Map<*, *>?, fallback: Int, key: String): Int {
            // Fractions are truncated, so 3.7 gives 3. A value of -1 gives Int.MAX_VALUE, and "5"
            // as a string gives the fallback.
            val raw = (source?.get(key) as? Number)?.toInt() ?: return fallback
            return if (raw < 0) Int.MAX_VALUE else raw
        }
    }
}
