// App-own composables missing from the first commit, written from their caller (ComposeContent4 kind 0).
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.DtcDecodeUi
import ui.AppColors

/** En-tête du décodage : système, famille, calculateur et état du défaut. */
@Composable
fun DtcSummary(ui: DtcDecodeUi) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(ui.system, color = AppColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        if (ui.familyHint.isNotEmpty()) Text(ui.familyHint, color = AppColors.TextSecondary, fontSize = 12.sp)
        ui.ecuLabel?.let { Text("Calculateur : $it", color = AppColors.TextSecondary, fontSize = 12.sp) }
        if (ui.hasStatus) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(if (ui.isConfirmed) "Confirmé" else "En attente", color = AppColors.Warning, fontSize = 12.sp)
                if (ui.isCurrentlyFailing) Text("Actif", color = AppColors.Primary, fontSize = 12.sp)
            }
        }
    }
}

/** Explication par IA : bouton tant qu'il n'y en a pas, puis chargement, texte ou erreur. */
@Composable
fun AiExplanation(ui: DtcDecodeUi, onExplain: () -> Unit) {
    when {
        ui.aiLoading -> CircularProgressIndicator()
        ui.aiExplanation != null -> Text(ui.aiExplanation, color = AppColors.TextPrimary, fontSize = 13.sp)
        else -> {
            ui.aiError?.let { Text(it, color = AppColors.Primary, fontSize = 12.sp) }
            TextButton(onClick = onExplain) { Text("Expliquer avec l'IA") }
        }
    }
}
