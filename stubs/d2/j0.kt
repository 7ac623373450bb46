// Shim: shrunk name d2.j0 = SolidColor(color) as the icon builders make it (Java too, and SolidColor is final):
// holds the packed Color value; brush() is the real SolidColor.
package d2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class j0(@JvmField val a: Long) {
    fun brush(): Brush = SolidColor(Color(a.toULong()))
}
