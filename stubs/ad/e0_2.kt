// Shim: shrunk, merged class ad.e0_2; y is Modifier.clip(shape).
package ad

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object e0_2 {
    @JvmStatic fun y(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
