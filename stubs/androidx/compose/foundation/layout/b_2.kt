// Shim: shrunk class androidx.compose.foundation.layout.b_2 holding PaddingKt/OffsetKt members (Dp as numbers;
// the masked forms are R8's $default variants: bit n set = parameter n left at 0.dp).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private fun Number.dpOr0(mask: Int, bit: Int) = if (mask and (1 shl bit) != 0) 0.dp else toFloat().dp

object b_2 {
    @JvmStatic fun j(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)

    @JvmStatic fun k(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)

    @JvmStatic fun l(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(horizontal.dpOr0(mask, 0), vertical.dpOr0(mask, 1))

    @JvmStatic fun n(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): Modifier =
        modifier.padding(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)

    @JvmStatic fun n(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(start.dpOr0(mask, 0), top.dpOr0(mask, 1), end.dpOr0(mask, 2), bottom.dpOr0(mask, 3))

    /** The source form, on Dp. */
    fun n(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

    @JvmStatic fun i(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic fun h(modifier: Modifier, x: Number, y: Number, mask: Int): Modifier =
        modifier.offset(x.dpOr0(mask, 0), y.dpOr0(mask, 1))
}
