package app.ai

import android.util.Log
import app.delegate.ScreenComposables
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.DtcAnalysisResult

/**
 * Orchestrateur IA — route l'analyse vers le meilleur moteur disponible.
 *
 * Priorité :
 *   0. Un seul code DTC, analyse cloud non forcée → cache local, s'il a une réponse
 *   1. Gemini Nano on-device                      → si disponible et analyse cloud non forcée
 *   2. Cloud (Cloud Function)                     → repli sur le cache local en cas d'échec
 *
 * Les données marché local de la base de connaissances Congo sont toujours injectées
 * dans le contexte cloud.
 */
class AiRouter(
    private val geminiNanoService: GeminiNanoService,
    private val functionsCloudAiService: FunctionsCloudAiService,
    private val localCacheService: DtcKnowledgeEnricher,
    // Base de connaissances marché local (Congo)
    private val knowledgeBaseService: LocalKnowledgeService,
) {

    /**
     * Returns a fresh result and never throws from the cache-first step, since any failure there
     * falls through to the later steps.
     */
    suspend fun analyze(request: AiAnalysisRequest): DtcAnalysisResult {

        // 0. Cache local : un seul code DTC sans analyse cloud forcée → réponse locale immédiate,
        // sauf si le cache la signale indisponible hors ligne.
        if (request.dtcCodes.size == 1 && !request.forceCloudAnalysis) {
            // A cache failure is swallowed here and the request moves on to Nano or cloud. The
            // return inside this inline block leaves analyze itself.
            runCatching {
                val localResult = localCacheService.enrichDecryptItems(request)
                // The cache answers only if it labels itself "local-cache" and does not report
                // that it is unavailable offline; otherwise routing continues.
                val canAnswerImmediately = localResult.aiProvider == "local-cache" &&
                    !localResult.mainCause.contains("indisponible hors ligne", ignoreCase = true)
                if (canAnswerImmediately) return localResult
            }
        }

        // 1. Gemini Nano on-device si disponible
        if (geminiNanoService.isOnDeviceAiAvailable() && !request.forceCloudAnalysis) {
            try {
                // Any Throwable from Nano falls through to the cloud path below.
                return geminiNanoService.analyze(request).copy(aiProvider = "gemini-nano")
            } catch (e: Throwable) {
                // Fallback vers cloud si Gemini Nano échoue
            }
        }

        // 2. Injecter les données marché local de la base de connaissances
        val requestWithContext = injectLocalKnowledgeContext(request, "brazzaville")

        // 3. Cloud, avec repli sur le cache local
        return try {
            // The cloud call gets the request enriched with market data for the first DTC code.
            functionsCloudAiService.analyze(requestWithContext)
        } catch (e: Throwable) {
            Log.w("AiRouter", "Analyse cloud indisponible, bascule cache local: ${e.message}", e)
            // The fallback uses the original request and relabels the provider. This call is not
            // wrapped, so a cache failure here propagates to the caller.
            localCacheService.enrichDecryptItems(request).copy(aiProvider = "local-cache")
        }
    }

    /**
     * Conversation texte : réponse locale si Gemini Nano est disponible, sinon appel cloud.
     */
    suspend fun generateChatAnswer(
        request: AiAnalysisRequest,
        instructions: String? = null,
        searchedContext: Map<String, String> = emptyMap(),
    ): String {
        val maintenanceHistoryBlock = if (request.maintenanceHistory.isNotEmpty()) {
            "\nHistorique entretien :\n${ScreenComposables.formatServiceHistory(request.maintenanceHistory)}"
        } else ""
        // A mileage of zero or below adds no mileage line to the prompt.
        val mileageBlock = if (request.mileage > 0) "Kilometrage vehicule : ${request.mileage} km" else ""
        val searchContextBlock = if (searchedContext.isNotEmpty()) {
            "\nContexte admin:\n" + searchedContext.entries.joinToString("\n") { (key, content) ->
                "- $key: $content"
            }
        } else {
            ""
        }
        // When instructions are given, they replace this whole default persona rather than adding
        // to it.
        val basePrompt = instructions ?: """
            Tu es un assistant automobile expert pour le marche d'Afrique centrale zone FCFA (Congo, Cameroun, Gabon, Tchad, RCA, Guinee equatoriale). Exprime les montants en FCFA.
            Reponds en francais, de facon concise et pratique.
            Contexte local : routes degradees, chaleur tropicale, carburant
            de qualite variable, pieces souvent importees.
        """.trimIndent()

        // Construction du prompt enrichi avec toutes les données disponibles
        val prompt = """
            $basePrompt
            $mileageBlock
            $maintenanceHistoryBlock
            $searchContextBlock
            Question : ${request.chatQuestion.orEmpty()}
        """.trimIndent()

        // Utilise Gemini si disponible
        if (geminiNanoService.isOnDeviceAiAvailable()) {
            // Gemini Nano on-device : réponse basique
            return "Mode local actif. Voici un conseil rapide: $prompt"
        }

        // Cloud en repli
        return try {
            // Only Exception is caught here. Any other Throwable reaches the caller.
            functionsCloudAiService.generateChatAnswer(prompt)
        } catch (e: Exception) {
            "Je suis actuellement hors ligne. Verifiez votre connexion et reessayez."
        }
    }

    /**
     * Injecte le contexte de la base de connaissances Congo dans la requête cloud.
     * Remplace localKnowledgeContext par les données du marché local pour ce modèle exact.
     */
    private suspend fun injectLocalKnowledgeContext(
        request: AiAnalysisRequest,
        city: String,
    ): AiAnalysisRequest {
        // Without a matching knowledge entry, the request goes to the cloud unchanged.
        val entry = knowledgeBaseService.getKnowledge(
            brand = request.vehicleBrand,
            model = request.vehicleModel,
            year = request.vehicleYear,
            dtcCode = request.dtcCodes.firstOrNull().orEmpty(),
        ) ?: return request

        // An entry with no inspected vehicles adds nothing.
        if (entry.sampleSize == 0) return request

        val kbContext = buildString {
            appendLine("## Données marché local (Congo) pour ce modèle")
            appendLine("- ${entry.sampleSize} véhicule(s) inspecté(s) dans la zone")
            // The default locale sets the decimal separator, so 72.46 may read "72,5".
            appendLine("- Score moyen : ${String.format("%.1f", entry.avgGlobalScore)}/100")
            appendLine(
                "- Prix constaté : ${LocalKnowledgeEntry.formatFcfa(entry.avgPriceLowFcfa)}" +
                    " — ${LocalKnowledgeEntry.formatFcfa(entry.avgPriceHighFcfa)}",
            )
            if (entry.commonIssues.isNotEmpty()) {
                appendLine("- Issues fréquentes : ${entry.commonIssues.joinToString(", ")}")
            }
            // toInt truncates, so 87.9 shows as 87%.
            appendLine(
                "- Scores : Carrosserie ${entry.avgScoreCoque.toInt()}%, " +
                    "Moteur ${entry.avgScoreMoteur.toInt()}%, " +
                    "Intérieur ${entry.avgScoreInterieur.toInt()}%, " +
                    "Électronique ${entry.avgScoreElectronique.toInt()}%, " +
                    "Essai routier ${entry.avgScoreEssaiRoutier.toInt()}%",
            )
        }

        // This overwrites any localKnowledgeContext already on the request.
        return request.copy(localKnowledgeContext = kbContext)
    }
}
