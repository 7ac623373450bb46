// Shim: semantic alias app.measure.ComposableLambdaHelper.materializerOf = LayoutKt.modifierMaterializerOf (as q2.y0_2.h).
package app.measure

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object ComposableLambdaHelper {
    @JvmStatic fun materializerOf(modifier: Modifier): ComposableLambda = q2.y0_2.h(modifier)
}
