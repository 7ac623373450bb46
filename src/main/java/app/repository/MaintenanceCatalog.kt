/*
 * Reads and writes the ad_maintenance_catalog Firestore collection, one document per operation
 * with the operationKey as document id. fetchCatalog turns documents into entries and sorts them,
 * and refresh wraps it with a fixed limit of 500. refresh, updateEntry and deleteEntry return
 * failures inside a Result, while fetchCatalog and saveEntry let exceptions reach the caller. Both
 * write paths merge into the existing document, set editedByAdmin to true and stamp updatedAt with
 * the server time.
 */
package app.repository

import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

class MaintenanceCatalog {
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Récupère le catalogue Firestore (ad_maintenance_catalog).
     */
    suspend fun fetchCatalog(limit: Int): List<MaintenanceCatalogEntry> {
        // The limit applies in the query, before the client-side sort, so a truncated result is
        // whatever documents Firestore returns, not necessarily the first ones by label.
        val snapshot = firestore.collection("ad_maintenance_catalog")
            .limit(limit.toLong())
            .get()
            .await()

        // A document without a label string is dropped. A missing operationKey falls back to the
        // document id, a missing confidence to "low" and a missing source to an empty string. Ties
        // on label are ordered by operationKey.
        return snapshot.documents.mapNotNull { doc ->
            MaintenanceCatalogEntry(
                operationKey = doc.getString("operationKey") ?: doc.id,
                label = doc.getString("label") ?: return@mapNotNull null,
                description = doc.getString("description"),
                intervalKm = doc.getLong("intervalKm")?.toInt(),
                intervalMonths = doc.getLong("intervalMonths")?.toInt(),
                confidence = doc.getString("confidence") ?: "low",
                source = doc.getString("source") ?: "",
                editedByAdmin = doc.getBoolean("editedByAdmin") ?: false,
            )
        }.sortedWith(compareBy<MaintenanceCatalogEntry>({ it.label }, { it.operationKey }))
    }

    /**
     * Création ou mise à jour d'une entrée catalogue Firestore.
     */
    suspend fun saveEntry(entry: MaintenanceCatalogEntry) {
        val ref = firestore.collection("ad_maintenance_catalog").document(entry.operationKey)
        // Null description or interval values are kept in this map, so they are written as nulls
        // and clear the stored fields, unlike updateEntry. Merge still leaves unlisted fields such
        // as source untouched.
        val updates = mapOf(
            "operationKey" to entry.operationKey,
            "label" to entry.label.trim(),
            "description" to entry.description?.trim(),
            "intervalKm" to entry.intervalKm,
            "intervalMonths" to entry.intervalMonths,
            "confidence" to entry.confidence,
            "editedByAdmin" to true,
            "updatedAt" to FieldValue.serverTimestamp(),
        )
        ref.set(updates, SetOptions.merge()).await()
    }

    /** Recharge le catalogue ; un échec (hors-ligne...) est rendu dans le résultat. */
    suspend fun refresh(): Result<List<MaintenanceCatalogEntry>> = runCatching { fetchCatalog(500) }

    /**
     * Corrige une entrée et la fige (editedByAdmin) contre les propositions suivantes. Un champ
     * null reste tel quel.
     */
    suspend fun updateEntry(
        operationKey: String,
        label: String?,
        description: String?,
        intervalKm: Int?,
        intervalMonths: Int?,
    ): Result<Unit> = runCatching {
        val updates = mapOf(
            "operationKey" to operationKey,
            "label" to label?.trim(),
            "description" to description?.trim(),
            "intervalKm" to intervalKm,
            "intervalMonths" to intervalMonths,
            "editedByAdmin" to true,
            "updatedAt" to FieldValue.serverTimestamp(),
        ).filterValues { it != null }
        firestore.collection("ad_maintenance_catalog").document(operationKey)
            .set(updates, SetOptions.merge()).await()
        // Gives the block a Unit value, so the result is Result<Unit> rather than carrying the
        // awaited task's value.
        Unit
    }

    /** Supprime l'entrée du catalogue. */
    suspend fun deleteEntry(operationKey: String): Result<Unit> = runCatching {
        firestore.collection("ad_maintenance_catalog").document(operationKey).delete().await()
        Unit
    }

    companion object {
        val CONFIDENCE_LEVELS = listOf("low", "medium", "high")
    }
}
