// Shim: semantic aliases geometry.OffsetConstants.zero = Offset.Zero, infinite = Offset.Infinite.
package geometry

import androidx.compose.ui.geometry.Offset

object OffsetConstants {
    val zero: Offset = Offset.Zero
    val infinite: Offset = Offset.Infinite
}
