// Shim: shrunk name y0.d1_2, animation-core's TweenSpec as R8 left its constructor: (durationMillis, easing, `$default`
// mask over durationMillis, delay, easing); final there, so a spec that hands on to a real TweenSpec.
package y0

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import u1.isDefault

class d1_2(durationMillis: Int, easing: Easing, default: Int) : DurationBasedAnimationSpec<Float> by TweenSpec(
    if (default.isDefault(0)) 300 else durationMillis,
    0,
    if (default.isDefault(2)) FastOutSlowInEasing else easing,
)
