package app.carnet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenus des boutons « Réessayer » (contour) et « Régénérer » (plein). */
internal object ButtonLabelContent {
    /**
     * Stored once as values, so every use gets the same lambda instance.
     */
    val outlinedRetry: @Composable RowScope.() -> Unit = { Text("Réessayer") }
    val filledRegenerate: @Composable RowScope.() -> Unit = { Text("Régénérer") }
}
