package inbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenus des boutons de réception d'un rapport de certification. */
object InboxSlots {
    val confirmLabel: @Composable RowScope.() -> Unit = { Text("Voir mes rapports") }
    val retryLabel: @Composable RowScope.() -> Unit = { Text("Réessayer") }
}
