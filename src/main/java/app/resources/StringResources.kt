package app.resources

import app.screens.ExternalLinkAction
import androidx.compose.ui.unit.sp
import androidx.compose.material3.OutlinedButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.belretec.BelreTecViewModel
import app.screens.ItemContentLambda
import app.ai.localAnalyze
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

    /** Liste des litiges de l'utilisateur ; le message d'erreur du dernier chargement s'affiche au-dessus. */
    @JvmStatic
    fun BelreTecSection(viewModel: BelreTecViewModel, composer: Composer, changed: Int) = runComposable(composer) {
        val disputes = viewModel.state.collectAsState().value
        val error = viewModel.selection.collectAsState().value
        if (error != null) Text(error.toString(), modifier = Modifier.padding(16.dp), color = Color(0xFFC62828))
        if (disputes.isEmpty()) {
            Text("Aucun litige pour le moment.", modifier = Modifier.padding(16.dp))
        } else {
            LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                items(disputes.size, null, { null }, composableLambdaInstance(-632812321, true, ItemContentLambda(disputes, 3)))
            }
        }
    }
}
