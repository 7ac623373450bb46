/*
 * Provides stateless building blocks for the home screen: a section card, the header gradient and
 * header row, an information banner, an error banner and a one-button dialog. Each takes its text
 * and callbacks from the caller and keeps no state, so showing, hiding and acting on them stay
 * with the caller. Nullable modifiers fall back to an empty Modifier. Colours come from AppColors,
 * apart from the fixed error red.
 */
package app.transition

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import q8.AppColors

/** Carte blanche arrondie qui regroupe une section de l'accueil. */
@Composable
fun SectionCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The content lambda is passed straight to Card, so children stack in its column scope on a
    // white background with 1 dp elevation.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        content = content
    )
}

/** Dégradé de fond derrière l'en-tête de l'accueil. */
@Composable
fun HeaderBackground(modifier: Modifier?) {
    // Draws only the gradient, at a fixed 180 dp height, running top to bottom from gradientStart
    // to gradientEnd.
    Box(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .height(180.dp)
            .background(Brush.verticalGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)))
    )
}

/** En-tête de l'accueil : libellé, salutation, badge du plan et accès aux véhicules. */
@Composable
fun HomeHeader(
    welcomeLabel: String,
    greeting: String,
    onOpenVehicles: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier?,
    planBadge: String?
) {
    // statusBarsPadding comes before the 16 dp padding, so content first clears the status bar and
    // is then inset further.
    Row(
        (modifier ?: Modifier).fillMaxWidth().statusBarsPadding().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all leftover width, pushing the badge and the vehicles
        // button to the end. A tap anywhere on the two texts calls onAction.
        Column(Modifier.weight(1f).clickable(onClick = onAction)) {
            Text(welcomeLabel, color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
            Text(greeting, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // With a null planBadge the pill is not drawn.
        if (planBadge != null) {
            Text(
                planBadge,
                modifier = Modifier
                    .background(AppColors.accent, RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        TextButton(onClick = onOpenVehicles) {
            Text("Mes v\u00e9hicules", color = Color.White, fontSize = 13.sp)
        }
    }
}

/** Bandeau d'information de l'accueil ; un appui ouvre son détail. */
@Composable
fun InfoNotice(onClick: () -> Unit) {
    // Modifier order matters here. The outer padding leaves a margin outside the tinted
    // background, the clickable area matches the tinted shape, and the last padding insets the
    // text inside it.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .background(AppColors.accent.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp)
    ) {
        Text("Nouveaut\u00e9s : touchez pour en savoir plus", color = AppColors.textPrimary, fontSize = 13.sp)
    }
}

/** Bandeau d'erreur ; le bouton de fermeture n'apparaît que si [onDismiss] est donné. */
@Composable
fun ErrorBanner(message: String, onDismiss: (() -> Unit)?) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .background(Color(0xFFC62828).copy(alpha = 0.08f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(message, modifier = Modifier.weight(1f), color = Color(0xFFC62828), fontSize = 13.sp)
        // Without onDismiss the banner has no close button and stays until the caller removes it.
        if (onDismiss != null) {
            TextButton(onClick = onDismiss) { Text("Fermer") }
        }
    }
}

/** Boîte de dialogue qui affiche [message] avec un seul bouton OK. */
@Composable
fun MessageDialog(message: String, onDismiss: () -> Unit) {
    // Dismissing from outside and pressing OK both call onDismiss, so the caller hides the dialog
    // the same way in either case.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        text = { Text(message) }
    )
}
