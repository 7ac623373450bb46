// Shim: semantic aliases of Offset's constants (app.geometry.Offsets.Zero, Infinity = Offset.Infinite).
package app.geometry

import androidx.compose.ui.geometry.Offset

object Offsets {
    val Zero: Offset = Offset.Zero
    val Infinity: Offset = Offset.Infinite
}
