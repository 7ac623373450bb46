// Shim: graphics.ColorValue is a boxed Compose Color (its packed value), with Color.White and Color.copy(alpha)
// packed; graphics.LinearGradientBrush = Brush.linearGradient(colors, start, end).
package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmField val white: Long = Color.White.value.toLong()

        @JvmStatic fun copyAlpha(alpha: Float, color: Long): Long = d2.r_2.c(alpha, color)
    }
}

fun LinearGradientBrush(colors: List<ColorValue>, start: Offset, end: Offset): Brush =
    Brush.linearGradient(colors.map { Color(it.value.toULong()) }, start, end)
