// Shim: semantic aliases of Alignment's constants (app.ui.Alignments) and of the empty Modifier (app.ui.EmptyModifier).
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object Alignments {
    @JvmField val TopStart: Alignment = Alignment.TopStart
    @JvmField val ColumnHorizontal: Alignment.Horizontal = Alignment.Start
    @JvmField val RowVertical: Alignment.Vertical = Alignment.Top
}

val EmptyModifier: Modifier = Modifier
