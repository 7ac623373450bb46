// Shim: shrunk class androidx.compose.foundation.a_2 holding BackgroundKt/BorderKt members
// (b background(color, shape), a background(brush, shape) with alpha left at its default, e border) and
// ClickableKt (e(modifier, enabled, onClick, mask) = clickable, onClickLabel and role dropped).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(modifier: Modifier, brush: Brush, shape: Shape, mask: Int): Modifier = modifier.background(brush, shape)

    @JvmStatic fun e(modifier: Modifier, width: Number, color: Long, shape: Shape): Modifier =
        modifier.border(width.toFloat().dp, Color(color.toULong()), shape)

    @JvmStatic fun e(modifier: Modifier, enabled: Boolean, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled) { onClick() }
}
