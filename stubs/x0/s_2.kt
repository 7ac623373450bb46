// Shim: shrunk, merged enter transitions of compose-animation: x0.s_2.c fadeIn(animationSpec) with initialAlpha
// dropped, its `$default` mask over the 2 original parameters; x0.s_2.g slideInVertically(animationSpec, initialOffsetY).
package x0

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.ui.unit.IntOffset
import u1.isDefault

object s_2 {
    @JvmStatic fun c(animationSpec: FiniteAnimationSpec<Float>?, default: Int): EnterTransition =
        if (default.isDefault(0) || animationSpec == null) fadeIn() else fadeIn(animationSpec)

    @JvmStatic fun g(animationSpec: FiniteAnimationSpec<IntOffset>, initialOffsetY: Function1<Int, Int>): EnterTransition =
        slideInVertically(animationSpec, initialOffsetY)
}
