/*
 * Draws a contact row as a composable that takes the Composer and changed flags explicitly and
 * runs its body through runComposable. The row pairs a tinted icon with a bold label above a
 * smaller value. The whole row is the touch target.
 */
package app.buying.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorPalette
import u1.runComposable

/** Éléments des fiches de contact. */
object ContactComponents {
    /**
     * Ligne de contact : l'icône teintée de [tint] (couleur compactée), le nom du canal [label] et
     * sa coordonnée [value]. Un appui sur la ligne lance [onClick].
     */
    @JvmStatic fun contactRow(
        icon: ImageVector, tint: Long, label: String, value: String, onClick: () -> Unit,
        composer: Composer, changed: Int,
    ) = runComposable(composer) {
        // clickable comes before padding, so the touch area includes the 8 dp vertical padding.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint arrives as a Long and is reinterpreted as the packed ULong value that Color
            // takes. The icon has no content description.
            Icon(icon, null, Modifier.size(24.dp), tint = Color(tint.toULong()))
            Spacer(Modifier.width(12.dp))
            // The column stacks the label above the value and is centred against the icon by the
            // row's vertical alignment.
            Column {
                Text(label, color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // The value is smaller and uses the secondary text colour, which sets it apart
                // from the bold 14 sp label.
                Text(value, color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
        }
    }
}
