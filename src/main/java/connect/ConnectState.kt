package connect

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** État de l'écran de connexion : en cours, échouée (avec son message) ou établie. */
sealed interface ConnectState

/** Connexion en cours. */
object Connecting : ConnectState

/** Connexion échouée ; [message] est affiché au-dessus du bouton Réessayer. */
data class ConnectFailed(val message: String) : ConnectState

/** Connexion établie. */
object Connected : ConnectState

/** Contenus de boutons de l'écran de connexion. */
object ConnectSlots {
    val retryLabel: @Composable RowScope.() -> Unit = { Text("Réessayer") }
}
