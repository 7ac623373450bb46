// Shim: semantic alias x1.Alignments of Alignment.Companion's constants (horizontal = CenterHorizontally).
package x1

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val horizontal: Alignment.Horizontal = Alignment.CenterHorizontally
}
