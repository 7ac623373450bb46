/*
 * Shows the current error text in the error red inside a 16 dp padded column. Reading error.value
 * here makes the card recompose whenever the message changes.
 */
package app.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.handoff.ReportViewModel

/** Carte d'erreur de l'écran du code technicien : le message de [error]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ErrorCardContent(
    error: State<String?>, report: ReportViewModel, title: String, subtitle: String, items: List<*>, caption: String, footnote: String,
) {
    // A null message renders an empty text line.
    Column(Modifier.padding(16.dp)) { Text(error.value ?: "", color = Color(0xFFC62828)) }
}
