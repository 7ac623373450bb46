package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenus fixes de la liste d'aide aux services. */
object AuthMethod {
    /** Libellé du bouton qui ouvre la conversation WhatsApp sur les services. */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Nous écrire sur WhatsApp") }
}
