/*
 * Builds the column content of the e-mail verification card: a title, an explanation, and two text
 * buttons spaced 8dp apart. The kind parameter is never read, so every call gives the same layout.
 * The buttons only call the caller's onVerify and onDismiss, and any sending or hiding happens
 * there.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import q8.AppColors

/** Contenu de la carte d'invitation à vérifier l'adresse e-mail (kind 29). */
fun HomeCardContent(kind: Int, onVerify: () -> Unit, onDismiss: () -> Unit): @Composable ColumnScope.() -> Unit = {
    Text(
        "V\u00e9rifiez votre adresse e-mail",
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        color = AppColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
    Text(
        "Un lien de v\u00e9rification vous sera envoy\u00e9 pour s\u00e9curiser votre compte.",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.textSecondary,
        fontSize = 12.sp
    )
    Row(Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Send uses the primary color while Later uses the secondary text color, so the send
        // action stands out.
        TextButton(onClick = onVerify) { Text("Envoyer le lien", color = AppColors.primary) }
        TextButton(onClick = onDismiss) { Text("Plus tard", color = AppColors.textSecondary) }
    }
}
