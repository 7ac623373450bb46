// Stand-ins: shrunk names of material ripple's internals that the state layer reads: e_2 the RippleAlpha values
// (a dragged, b focused, c hovered, d pressed), m_2.a the default tween (15 ms, linear), q_2 the block that animates
// the layer's alpha (kg.f1_2.c) to a target with a spec.
package t1

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import kotlin.coroutines.Continuation

class e_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

object m_2 {
    @JvmField val a: AnimationSpec<Float> = TweenSpec(15, 0, LinearEasing)
}

@Suppress("UNUSED_PARAMETER")
class q_2(
    private val layer: kg.f1_2,
    private val target: Float,
    private val spec: AnimationSpec<Float>,
    completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        y0.c_2.b(layer.c as y0.c_2, target, spec)
    }
}
