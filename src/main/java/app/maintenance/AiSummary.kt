package app.maintenance

import com.nordedex.congo.service.ai.DtcAnalysisResult

/**
 * Résumé d'une analyse analyzeDtcReport sous la forme de réponse du service Gemini.
 */
fun DtcAnalysisResult.buildAiSummary(): AiResponse = AiResponse(
    diagnostic = mainCause,
    urgence = urgency,
    coutFcfaMin = estimatedCostMin,
    coutFcfaMax = estimatedCostMax,
    produitRecommande = randealsProduct.orEmpty(),
)
