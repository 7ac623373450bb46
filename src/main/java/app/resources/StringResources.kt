package app.resources

import app.ai.localAnalyze
import com.nordedex.congo.service.ai.DtcAnalysisResult

/**
 * Textes et résultats construits localement, partagés par les écrans et les services.
 */
object StringResources {
    /** Rapport de démonstration : le décodage local des codes, sous le nom du moteur [provider]. */
    @JvmStatic
    fun buildDemoResult(vehicleLabel: String, provider: String, demoChecklist: List<String>): DtcAnalysisResult =
        localAnalyze(vehicleLabel, provider, demoChecklist)
}
