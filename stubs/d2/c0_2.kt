// Shim: shrunk, merged class d2.c0_2: c is Color(argb) (returned as the packed Color value), b is Color(argb int),
// a is RectangleShape.
package d2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object c0_2 {
    @JvmField val a: Shape = RectangleShape

    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic fun b(argb: Int): Color = Color(argb)
}
