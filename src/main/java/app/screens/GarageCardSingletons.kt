package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Contenus fixes de la carte services du garage. */
object GarageCardSingletons {
    /** Libellé du bouton qui ouvre les demandes de service. */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Mes demandes", color = Color.White) }
}
