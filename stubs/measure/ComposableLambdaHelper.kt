// Shim: semantic alias measure.ComposableLambdaHelper.modifierMaterializer = LayoutKt.modifierMaterializerOf (as q2.y0_2.h).
package measure

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object ComposableLambdaHelper {
    @JvmStatic fun modifierMaterializer(modifier: Modifier): ComposableLambda = q2.y0_2.h(modifier)
}
