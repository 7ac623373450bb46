// Shim: shrunk, merged class ad.e0_2; y is Modifier.clip(shape); the field k_2 caches an icon vector (Outlined.MoreVert).
package ad

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object e0_2 {
    @JvmField var k_2: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic fun y(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
