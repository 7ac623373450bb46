// Shim: shrunk name y0.c_2, Compose's Animatable (final there, so held): b(animatable, target, spec) animates to target,
// d reads its value, e snaps it to a value.
package y0

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class c_2(@JvmField val animatable: Animatable<Float, AnimationVector1D>) {
    fun d(): Any? = animatable.value

    suspend fun e(value: Any?): Any = animatable.snapTo(value as Float)

    companion object {
        @JvmStatic
        suspend fun b(animatable: c_2, target: Float, spec: h_2): Any =
            animatable.animatable.animateTo(target, spec)
    }
}
