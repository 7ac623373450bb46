// App-own objects missing from the first commit, written from their caller (ComposeContent4 kinds 0 and 1).
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenus fixes de la feuille de décodage DTC. */
object DtcSheetSlots {
    val close: @Composable RowScope.() -> Unit = { Text("Fermer") }
}

/** Contenus fixes de la feuille « véhicule détecté ». */
object VinPromptSlots {
    val add: @Composable RowScope.() -> Unit = { Text("Ajouter ce véhicule") }
    val dismiss: @Composable RowScope.() -> Unit = { Text("Plus tard") }
}
