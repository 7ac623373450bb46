/*
 * Badges button label: 12sp accent-coloured text, callable only inside a RowScope such as a
 * Button's content.
 */
package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Composable
fun RowScope.BadgesButtonContent() {
    Text(
        text = "Voir tous les badges →",
        color = ColorPalette.accent,
        fontSize = 12.sp
    )
}
