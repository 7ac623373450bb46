// App-own object missing from the first commit, written from its caller (ComposeContent4 kind 7).
package navbar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Contenus fixes de la barre de navigation. */
object NavBarSlots {
    /** Place vide de l'élément central, sous le bouton flottant. */
    val center: @Composable () -> Unit = { Spacer(Modifier.size(24.dp)) }
}
