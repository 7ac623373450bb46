// Shim: shrunk names around Compose's Color: app.graphics.AppColors = Color (boxed), ColorFactory.fromLong =
// Color(long)'s packed value, LinearGradientBrush = Brush.linearGradient(colors, start, end); Foreground is
// Color.White and withAlpha Color.copy(alpha) on packed colours (as the Text shims take them).
package app.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

typealias AppColors = Color

object ColorFactory {
    @JvmStatic fun fromLong(color: Long): ULong = Color(color).value
}

fun LinearGradientBrush(colors: List<Color>, start: Offset, end: Offset): Brush = Brush.linearGradient(colors, start, end)

val Color.Companion.Foreground: Long get() = White.value.toLong()

fun Color.Companion.withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
