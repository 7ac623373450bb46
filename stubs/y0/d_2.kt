// Shim: shrunk animation-core spec factory: y0.d_2.s tween(durationMillis, delayMillis, easing) with its
// `$default` mask over the 3 parameters; y0.d_2.b AnimationState(initialValue, initialVelocity) with its mask first.
package y0

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import u1.isDefault

object d_2 {
    @JvmStatic fun <T> s(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<T> = tween(
        durationMillis = if (default.isDefault(0)) 300 else durationMillis,
        delayMillis = if (default.isDefault(1)) 0 else delayMillis,
        easing = if (default.isDefault(2) || easing == null) FastOutSlowInEasing else easing,
    )

    @JvmStatic fun b(default: Int, initialValue: Float, initialVelocity: Float): AnimationState<Float, AnimationVector1D> =
        AnimationState(initialValue, if (default.isDefault(1)) 0f else initialVelocity)
}
