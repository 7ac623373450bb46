package app.ai

import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.DtcAnalysisResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Holds the Firebase Functions client, a Gson instance and a HubRagService.
 */
class FunctionsCloudAiService(
    internal val functions: FirebaseFunctions,
    internal val gson: Gson,
    internal val hubRagService: HubRagService,
) {

    /** Analyse cloud (callable analyzeDtcReport) avec le contexte RAG du hub. */
    suspend fun analyze(request: AiAnalysisRequest): DtcAnalysisResult {
        val rag = withContext(Dispatchers.IO) {
            hubRagService.buildContext(
                request.dtcCodes,
                request.vehicleBrand,
                request.vehicleModel,
                request.vehicleVin,
                request.fuelType,
                request.transmissionType,
            )
        }
        val data = mapOf(
            "request" to request.toPayloadMap(),
            "ragContext" to rag.userBlock,
            "maturityLevel" to rag.maturityLevel,
        )
        val raw = functions
            .getHttpsCallable("analyzeDtcReport")
            .call(data)
            .await()
            .data as? Map<*, *>
            ?: throw IllegalStateException("analyzeDtcReport: r\u00e9ponse vide")
        val json = gson.toJson(raw)
        val parsed = gson.fromJson(json, DtcAnalysisResult::class.java)
            ?: throw IllegalStateException("analyzeDtcReport: parsing \u00e9chou\u00e9")
        return parsed.sanitizeAnalysisResult()
    }

    /** Réponse de l'assistant (callable aiChat). */
    suspend fun generateChatAnswer(message: String): String {
        val map = functions
            .getHttpsCallable("aiChat")
            .call(mapOf("message" to message, "history" to emptyList<Any>()))
            .await()
            .data as? Map<*, *>
            ?: throw IllegalStateException("aiChat: r\u00e9ponse vide")
        return map["reply"] as? String
            ?: throw IllegalStateException("aiChat: r\u00e9ponse invalide")
    }
}
