// Shim: semantic alias material.IconComposables.icon = material3 Icon(ImageVector) in lowered form (as u1.h3_2.b).
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object IconComposables {
    @JvmStatic fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = u1.h3_2.b(imageVector, contentDescription, modifier, tint, composer, changed, default)
}
