/*
 * Fixed labels for the two buttons of the AI report quota screen.
 */
package app.ui.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Contenus des boutons de l'écran de quota de rapports IA. */
object ScreenComposablesZ9 {
    @JvmField
    val upgradeButtonContent: @Composable RowScope.() -> Unit = {
        Text("Voir les plans", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }

    @JvmField
    val dismissButtonContent: @Composable RowScope.() -> Unit = {
        Text("Plus tard")
    }
}
