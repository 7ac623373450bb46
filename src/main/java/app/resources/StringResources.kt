package app.resources

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import app.ai.localAnalyze
import app.screens.ExternalLinkAction
import com.nordedex.congo.service.ai.DtcAnalysisResult
import u1.runComposable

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

    /** Encart de contact : une question, puis le bouton « Nous écrire sur WhatsApp » qui lance [action]. */
    @JvmStatic
    fun ExternalLinkSection(action: ExternalLinkAction, composer: Composer, changed: Int) = runComposable(composer) {
        Column {
            Text("Une question ? Notre équipe vous répond.", fontSize = 13.sp)
            OutlinedButton(onClick = action) { Text("Nous écrire sur WhatsApp") }
        }
    }
}
