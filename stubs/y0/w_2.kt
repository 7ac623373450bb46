// Shim: shrunk name y0.w_2, animation-core's easing constants; d is LinearEasing.
package y0

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

object w_2 {
    @JvmField val d: Easing = LinearEasing
}
