package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenu fixe de la carte d'offre de l'adaptateur OBD. */
object ActivityRetainedComponent2 {
    /** Libellé du bouton qui ouvre la page de l'adaptateur dans la boutique. */
    @JvmField
    val content: @Composable RowScope.() -> Unit = { Text("Voir l'offre") }
}
