/*
 * Exposes two suspend calls. Each one hands this service and its input to an AppCoroutineTask,
 * then casts whatever invokeSuspend returns to the expected result type.
 */
package app.ai

import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import app.tasks.AppCoroutineTask
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.DtcAnalysisResult

/**
 * The fields are internal, so code in the same module can read them. Each cast throws if
 * invokeSuspend returns a value of another type.
 */
class FunctionsCloudAiService(
    internal val functions: FirebaseFunctions,
    internal val gson: Gson,
    internal val hubRagService: HubRagService,
) {

    /** Analyse cloud (callable analyzeDtcReport) avec le contexte RAG du hub. */
    suspend fun analyze(request: AiAnalysisRequest): DtcAnalysisResult =
        AppCoroutineTask(this, request, null, 8).invokeSuspend(null) as DtcAnalysisResult

    /** Réponse de l'assistant (callable aiChat). */
    suspend fun generateChatAnswer(message: String): String =
        AppCoroutineTask(message, this, null, 9).invokeSuspend(null) as String
}
