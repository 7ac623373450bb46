// Shim: semantic alias modifier.Alignments.start = Alignment.Start.
package modifier

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
}
