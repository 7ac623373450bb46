// Shim: shrunk, merged class k1.e_2: a(dp) is RoundedCornerShape(dp), the field a is CircleShape, c(topStart, topEnd)
// RoundedCornerShape with the bottom corners square.
package k1

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    @JvmStatic fun a(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)

    @JvmStatic fun c(topStart: Float, topEnd: Float): RoundedCornerShape = RoundedCornerShape(topStart.dp, topEnd.dp, 0.dp, 0.dp)
}
