/*
 * Fetches one aggregated knowledge record per vehicle-and-fault signature from
 * ad_local_knowledge_base, using the normalized signature as the document ID. The raw map is
 * converted field by field into LocalKnowledgeEntry, with defaults for missing or mistyped values.
 * A missing document yields null, and so does any non-cancellation failure, which is logged.
 */
package app.ai

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException

/**
 * Interrogation de ad_local_knowledge_base/ par vehicleSignature.
 * Normalisation de la signature véhicule.
 */
class LocalKnowledgeService(
    private val firestore: FirebaseFirestore
) {

    suspend fun getKnowledge(brand: String, model: String, year: Int, dtcCode: String): LocalKnowledgeEntry? {
        val MAX_SIGNATURE_LENGTH = 80
        val MAX_COMPONENT_LENGTH = 40
        val INVALID_CHARS_REGEX = Regex("[^a-z0-9]")
        val UNDERSCORE_REGEX = Regex("_+")
        val WHITESPACE_REGEX = Regex("\\s+")
        // Only the DTC part is fully sanitized: non-alphanumerics become underscores, runs
        // collapse, edge underscores are trimmed, and it is capped at 40 chars. Brand and model
        // are only lowercased with whitespace turned to underscores, and the whole string is
        // capped at 80. Example: Land Rover, Defender, 2015, "P0-300 " gives
        // land_rover_defender_2015_p0_300.
        val signature = "${brand}_${model}_${year}_${dtcCode.lowercase().replace(INVALID_CHARS_REGEX, "_").replace(UNDERSCORE_REGEX, "_").trim('_').take(MAX_COMPONENT_LENGTH)}"
            .lowercase()
            .replace(WHITESPACE_REGEX, "_").take(MAX_SIGNATURE_LENGTH)
        return try {
            val doc = firestore.collection("ad_local_knowledge_base")
                .document(signature).get().await()

            doc.data?.let { data ->
                // Scores par domaine : valeurs non numériques ignorées
                val scoreByDomain = data["avgScoreByDomain"] as? Map<*, *>
                // Any numeric type is accepted for scores and prices, non-string issues are
                // dropped, and a stored vehicleSignature overrides the computed one.
                LocalKnowledgeEntry(
                    vehicleSignature = data["vehicleSignature"] as? String ?: signature,
                    sampleSize = (data["sampleSize"] as? Number)?.toInt() ?: 0,
                    avgGlobalScore = (data["avgGlobalScore"] as? Number)?.toDouble() ?: 0.0,
                    avgScoreCoque = (scoreByDomain?.get("coque") as? Number)?.toDouble() ?: 0.0,
                    avgScoreMoteur = (scoreByDomain?.get("moteur") as? Number)?.toDouble() ?: 0.0,
                    avgScoreInterieur = (scoreByDomain?.get("interieur") as? Number)?.toDouble() ?: 0.0,
                    avgScoreElectronique = (scoreByDomain?.get("electronique") as? Number)?.toDouble() ?: 0.0,
                    avgScoreEssaiRoutier = (scoreByDomain?.get("essaiRoutier") as? Number)?.toDouble() ?: 0.0,
                    commonIssues = (data["commonIssues"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
                    avgPriceLowFcfa = (data["avgPriceLowFcfa"] as? Number)?.toLong() ?: 0L,
                    avgPriceHighFcfa = (data["avgPriceHighFcfa"] as? Number)?.toLong() ?: 0L,
                    lastUpdatedAt = data["lastUpdatedAt"] as? Timestamp
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "getKnowledge failed for $signature", e)
            null
        }
    }

    companion object {
        private const val TAG = "KnowledgeBaseService"
    }
}
