package app.ui.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Bouton du rapport basique gratuit : [onClick] au clic ; [onFirstAction] est l'action de repli
 * que l'appelant passe aussi à son autre bouton, elle n'est pas déclenchée ici.
 */
@Composable
fun BasicReportButton(onClick: () -> Unit, onFirstAction: () -> Unit, label: String) {
    OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(label)
    }
}
