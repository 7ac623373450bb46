/*
 * Provides two home-screen pieces for the buying assistant: a full-width tinted text banner, and a
 * card that offers to start an assessment or postpone it. Both take their colours from AppColors.
 * The card holds no state, and the caller supplies its actions as callbacks.
 */
package app.buying.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import q8.AppColors

/** Bandeau de l'accueil qui présente l'Assistant à l'Achat. */
@Composable
fun AssessmentBanner() {
    // The background sits before the padding in the modifier chain, so the 10% accent tint also
    // covers the 16 dp horizontal and 8 dp vertical padding.
    Text(
        "Vous achetez un v\u00e9hicule d'occasion ? L'Assistant \u00e0 l'Achat vous guide pendant l'inspection.",
        modifier = Modifier.fillMaxWidth().background(AppColors.accent.copy(alpha = 0.1f)).padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppColors.textPrimary,
        fontSize = 12.sp
    )
}

/** Carte qui propose d'évaluer le véhicule choisi avec l'Assistant à l'Achat. */
@Composable
fun AssessmentPromptCard(onStart: () -> Unit, onDismiss: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier, and the full width, white rounded
    // background and 16 dp padding are always added after whatever the caller passed.
    Column(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Text("\u00c9valuer ce v\u00e9hicule", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(
            "R\u00e9pondez aux questions de l'Assistant \u00e0 l'Achat pour obtenir un avis sur son \u00e9tat.",
            color = AppColors.textSecondary,
            fontSize = 12.sp
        )
        // With no arrangement given, the two buttons sit side by side from the start edge.
        Row {
            TextButton(onClick = onStart) { Text("Commencer", color = AppColors.primary) }
            // Each button only forwards to its callback, so hiding the card after "Plus tard" is
            // left to the caller.
            TextButton(onClick = onDismiss) { Text("Plus tard", color = AppColors.textSecondary) }
        }
    }
}
