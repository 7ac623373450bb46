// Shims: shrunk names from foundation's snapping internals (kept internal in Compose): b_2 the approach animation,
// g_2 its continuation, a_2 the animation result, l_2.a animateDecay (redone from its call site over the public API).
package b1

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs

typealias g_2 = Continuation<Any?>

interface b_2 {
    fun D(scope: ScrollScope, offset: Float, velocity: Float, callback: bi.c_2<Float, Unit>, continuation: g_2): Any?
}

class a_2(@JvmField val a: Float, @JvmField val b: AnimationState<Float, AnimationVector1D>)

object l_2 {
    /** animateDecay: scrolls by each step of the decay until it stops or the scroll stops taking it. */
    @JvmStatic fun a(
        scope: ScrollScope, target: Float, state: AnimationState<Float, AnimationVector1D>, spec: DecayAnimationSpec<*>,
        onStep: (Float) -> Unit, continuation: Continuation<Any?>,
    ): Any? = suspend {
        var previous = 0f
        @Suppress("UNCHECKED_CAST")
        state.animateDecay(spec as DecayAnimationSpec<Float>) {
            val delta = value - previous
            val consumed = scope.scrollBy(delta)
            previous = value
            onStep(consumed)
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }
        a_2(target - previous, state)
    }.startCoroutineUninterceptedOrReturn(continuation)
}
