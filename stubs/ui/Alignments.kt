// Shim: semantic aliases of Alignment.Companion's constants (ui.Alignments, ui.AlignmentConstants; its
// headerVerticalAlignment and rowVerticalAlignment are CenterVertically).
package ui

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val end: Alignment.Horizontal = Alignment.End
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

object AlignmentConstants {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val headerVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val rowVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically
}
