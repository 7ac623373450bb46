/*
 * Small shared building blocks for the home screen: a bold section title, a tinted metric tile and
 * a full-width primary button, all coloured from AppColors.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.AppColors

/** Titre d'une section de l'accueil. */
@Composable
fun SectionTitle(text: String) {
    Text(text, color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

/** Case d'une mesure en direct : [value] en gras au-dessus de son [label]. */
@Composable
fun LiveMetric(label: String, modifier: Modifier, value: String) {
    // The caller's modifier comes first and sets the tile's size, and background comes before
    // padding, so the 8% primary tint also fills the vertical padding.
    Column(
        modifier = modifier
            .background(AppColors.Primary.copy(alpha = 0.08f), RoundedCornerShape(10.dp))
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The value sits above its label, larger and bold.
        Text(value, color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(label, color = AppColors.TextSecondary, fontSize = 11.sp)
    }
}

/** Bouton principal pleine largeur aux couleurs de la marque. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit) {
    // The button always spans the full width, because there is no modifier parameter to change
    // that.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary)
    ) {
        Text(text, fontWeight = FontWeight.SemiBold)
    }
}
