// Shim: semantic aliases layout.Arrangements.top = Arrangement.Top, start = Arrangement.Start,
// spaceBetween = Arrangement.SpaceBetween.
package layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val spaceBetween: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
