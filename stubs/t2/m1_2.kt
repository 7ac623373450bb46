// Shims: t2.m1_2.a, the context key of Compose's InfiniteAnimationPolicy; t2.v2_2.b, a view's composition context.
// Stand-in: t2.r1, the target of a shared-flow collector R8 merged (no member read).
package t2

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.compositionContext

object m1_2 {
    @JvmField val a: InfiniteAnimationPolicy.Key = InfiniteAnimationPolicy.Key
}

object v2_2 {
    @JvmStatic
    fun b(view: View): CompositionContext? = view.compositionContext
}

open class r1
