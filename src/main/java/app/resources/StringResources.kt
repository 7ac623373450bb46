package app.resources

import androidx.compose.runtime.Composer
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

    /** Texte de la ressource [id] dans la composition en cours (stringResource, comme e0.d_2.P). */
    @JvmStatic
    fun stringResource(id: Int, changed: Int, composer: Composer): String = e0.d_2.P(id, changed, composer)
}
