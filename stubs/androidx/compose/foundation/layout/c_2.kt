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

    // The source forms, on Dp.
    fun g(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

    fun m(modifier: Modifier, size: Dp): Modifier = modifier.size(size)
}
