/*
 * Builds a baseline DTC analysis from the request, then looks up each decoded code in
 * ad_dtc_knowledge and, when a match has a non-blank diagnosis, replaces the item's title and
 * possibly its technical and driving-impact text. Lookups run one after another, one query per
 * code, and a failed lookup leaves that item unchanged.
 */
package app.ai

import com.nordedex.congo.data.model.DtcKnowledge
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.DtcAnalysisResult
import com.nordedex.congo.service.ai.DtcDecryptItem
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException

/**
 * Interrogation de ad_dtc_knowledge/
 * pour enrichir les codes DTC.
 */
class DtcKnowledgeEnricher(
    private val firestore: FirebaseFirestore
) {

    suspend fun enrichDecryptItems(request: AiAnalysisRequest): DtcAnalysisResult {
        val baseResult = localAnalyze(
            vehicleLabel = "${request.vehicleBrand} ${request.vehicleModel} ${request.vehicleYear}",
            modelUsed = "local-cache",
            dtcCodes = request.dtcCodes
        )

        val enriched = baseResult.codeDecrypts.map { item ->
            // Chercher dans ad_dtc_knowledge/
            val knowledgeDoc = runCatching {
                // Only the first document whose dtcCode equals the item's code is read. Errors
                // other than cancellation become null, while CancellationException is rethrown so
                // the coroutine still stops.
                firestore.collection("ad_dtc_knowledge")
                    .whereEqualTo("dtcCode", item.code)
                    .limit(1)
                    .get().await()
                    .documents.firstOrNull()
                    ?.toObject(DtcKnowledge::class.java)
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()

            // Technical text takes only the first non-null cause; if that cause is blank, the
            // original text stays even when later causes are filled.
            if (knowledgeDoc != null && knowledgeDoc.diagnosis?.isNotBlank() == true) {
                item.copy(
                    title = knowledgeDoc.diagnosis.orEmpty(),
                    technical = knowledgeDoc.causes?.filterNotNull()?.firstOrNull()?.takeIf { it.isNotBlank() } ?: item.technical,
                    drivingImpact = knowledgeDoc.solution?.takeIf { it.isNotBlank() } ?: item.drivingImpact
                )
            } else {
                item
            }
        }

        return baseResult.copy(codeDecrypts = enriched)
    }
}
