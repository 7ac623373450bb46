package app.ai

import app.dtc.codeType
import app.dtc.lookup
import com.nordedex.congo.service.ai.DtcAnalysisResult
import com.nordedex.congo.service.ai.DtcDecryptItem

/**
 * Analyse sans réseau : chaque code est décodé par la base SAE locale. Sans code connu de la base,
 * la cause principale signale l'analyse indisponible hors ligne, et AiRouter passe au moteur
 * suivant.
 */
fun localAnalyze(vehicleLabel: String, modelUsed: String, dtcCodes: List<String>): DtcAnalysisResult {
    val decoded = dtcCodes.map(::lookup)
    val known = decoded.firstOrNull { it.isGeneric }
    return DtcAnalysisResult(
        mainCause = known?.let { "${it.code} : ${it.title}" }
            ?: "Analyse détaillée indisponible hors ligne ($vehicleLabel)",
        aiProvider = modelUsed,
        codeDecrypts = decoded.map {
            DtcDecryptItem(
                code = it.code,
                system = it.system,
                systemHint = codeType(it.code),
                title = it.title,
                technical = it.technical,
                drivingImpact = it.drivingImpact,
            )
        },
    )
}
