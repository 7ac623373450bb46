package app.funnel

import android.util.Log
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

/**
 * Wrapper léger autour de Firebase Analytics + écriture Firestore des timestamps
 * d'étapes et de la source d'acquisition.
 *
 * - trackEvent : envoi un event Analytics standard
 * - recordFirstSeen : écrit dans Firestore ad_users un champ timestamp
 *   UNIQUEMENT s'il n'existe pas encore
 * - recordAcquisitionSource : écrit dans ad_users.acquisitionSource
 */
class FunnelTracker {

    private val firestore = FirebaseFirestore.getInstance()

    fun trackEvent(eventName: String) {
        runCatching { Firebase.analytics.logEvent(eventName, null) }
            .onFailure { Log.w("FunnelTracker", "analytics $eventName failed", it) }
    }

    /**
     * Write-only-if-missing pour un timestamp "first_seen".
     *
     * On lit d'abord ; si le champ existe déjà, on n'écrit rien. Sinon on écrit
     * le champ via `set(…, SetOptions.merge())`, qui préserve le reste du doc.
     * Si le doc n'existe pas encore, on réessaie (8 fois, délai croissant) puis
     * on abandonne sans écrire.
     */
    suspend fun recordFirstSeen(userId: String, fieldName: String) {
        // A blank id names no valid document, so nothing is read or written.
        if (userId.isBlank()) return
        val ref = firestore.collection("ad_users").document(userId)

        // 1) Lecture pour vérifier si le champ existe déjà.
        // Si le doc n'existe pas encore, on attend qu'il apparaisse.
        val retries = 8
        for (i in 0 until retries) {
            // A failed read counts as a missing document and is retried.
            val snap = runCatching { ref.get().await() }.getOrNull()
            if (snap != null && snap.exists()) {
                // Any non-null value, including zero or an empty string, counts as filled.
                if (snap.get(fieldName) != null) return  // déjà rempli, ne touche pas
                // 2) Écriture merge → ajoute le champ sans toucher au reste.
                ref.set(
                    mapOf(fieldName to System.currentTimeMillis()),
                    SetOptions.merge(),
                ).await()
                return
            }
            // Waits 250, 500, … 2000 ms, about 9 s in total, then gives up with no write.
            delay(250L * (i + 1))
        }
    }

    /**
     * Écrit la source d'acquisition (et le label déclaré s'il est fourni)
     * seulement si acquisitionSource est absente, vide ou "unknown".
     * Même attente que recordFirstSeen si le doc n'existe pas encore.
     */
    suspend fun recordAcquisitionSource(userId: String, source: String, declaredLabel: String?) {
        if (userId.isBlank()) return
        val ref = firestore.collection("ad_users").document(userId)
        val retries = 8
        for (i in 0 until retries) {
            val snap = runCatching { ref.get().await() }.getOrNull()
            if (snap != null && snap.exists()) {
                val existing = snap.getString("acquisitionSource")
                // Only a null, blank or "unknown" source is replaced; any other value is kept.
                if (!existing.isNullOrBlank() && existing != "unknown") return
                val patch = mutableMapOf<String, Any>(
                    "acquisitionSource" to source,
                    "acquisitionCapturedAt" to System.currentTimeMillis(),
                )
                // A null or blank label adds no key, so a label already stored stays as is.
                if (!declaredLabel.isNullOrBlank()) {
                    patch["declaredAcquisitionSource"] = declaredLabel
                }
                // A failing write throws to the caller and is not retried.
                ref.set(patch, SetOptions.merge()).await()
                return
            }
            delay(250L * (i + 1))
        }
    }
}
