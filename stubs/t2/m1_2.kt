// Shims: t2.m1_2.a, the context key of Compose's InfiniteAnimationPolicy; t2.v2_2.b, a view's composition context.
// Stand-in: t2.r1, Compose's MotionDurationScaleImpl, the target of the animation-scale collector; a is its scale factor.
package t2

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.compositionContext

object m1_2 {
    @JvmField val a: InfiniteAnimationPolicy.Key = InfiniteAnimationPolicy.Key
}

object v2_2 {
    @JvmStatic
    fun b(view: View): CompositionContext? = view.compositionContext
}

open class r1 {
    @JvmField val a: MutableFloatState = mutableFloatStateOf(1f)
}
