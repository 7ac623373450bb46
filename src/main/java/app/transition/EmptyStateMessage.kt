/*
 * Shows a centred two-line message: a semi-bold title over a smaller subtitle in the secondary
 * text colour, with 24 dp above and below.
 */
package app.transition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import q8.TextSecondary

/**
 * Message d'un onglet vide ou en cours de chargement : un titre et une ligne secondaire, centrés.
 */
@Composable
fun EmptyStateMessage(title: String, subtitle: String) {
    // fillMaxWidth lets CenterHorizontally centre across the full width rather than the width of
    // the widest text.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TextAlign.Center also centres each wrapped line of a long title.
        Text(text = title, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        Text(text = subtitle, color = TextSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}
