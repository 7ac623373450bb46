// Shim: semantic alias layout.Arrangement2.top = Arrangement.Top.
package layout

import androidx.compose.foundation.layout.Arrangement

object Arrangement2 {
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
}
