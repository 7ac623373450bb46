package app.repair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenus composables partagés du dialogue d'évaluation de l'intervention. */
object RepairComposables {
    /** Libellé du bouton qui envoie l'évaluation. */
    val textButtonContent: @Composable RowScope.() -> Unit = { Text("Envoyer") }
}
