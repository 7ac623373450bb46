// Shim: shrunk class androidx.compose.foundation.layout.c_2 holding SizeKt members (Dp as numbers);
// c is Modifier.fillMaxSize().
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic fun g(modifier: Modifier, size: Number): Modifier = modifier.height(size.toFloat().dp)

    @JvmStatic fun m(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)

    @JvmStatic fun p(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)

    /** widthIn(min, max) as R8's $default form: bit n set = parameter n left unspecified. */
    @JvmStatic fun q(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.widthIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)

    // The source forms, on Dp.
    fun g(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

    fun m(modifier: Modifier, size: Dp): Modifier = modifier.size(size)
}
