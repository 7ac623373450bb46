package app.ai

import com.nordedex.congo.service.ai.DtcAnalysisResult

/**
 * Un null JSON explicite laisse null dans un champ non nul : le résultat relu par Gson reprend ici
 * les valeurs par défaut du modèle, comme un champ absent.
 */
fun DtcAnalysisResult.sanitizeAnalysisResult(): DtcAnalysisResult {
    val d = DtcAnalysisResult()
    @Suppress("USELESS_ELVIS")
    return copy(
        urgency = urgency ?: d.urgency,
        mainCause = mainCause ?: d.mainCause,
        recommendations = recommendations ?: d.recommendations,
        piecesProbables = piecesProbables ?: d.piecesProbables,
        aiProvider = aiProvider ?: d.aiProvider,
        globalSeverity = globalSeverity ?: d.globalSeverity,
        drivability = drivability ?: d.drivability,
        codeDecrypts = codeDecrypts ?: d.codeDecrypts,
    )
}
