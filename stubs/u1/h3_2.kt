// Shim: shrunk, merged class u1.h3_2; b is material3 Icon(ImageVector) and a Icon(Painter), with their
// `$default` mask (bit 2 modifier, bit 3 tint = LocalContentColor).
package u1

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

object h3_2 {
    /**
     * The changed word is not read here, whereas the compiled material3 Icon reads it to decide
     * whether it may skip recomposition.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        Icon(
            imageVector, contentDescription,
            if (default.isDefault(2) || modifier == null) Modifier else modifier,
            if (default.isDefault(3)) LocalContentColor.current else color(tint),
        )
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        Icon(
            painter, contentDescription,
            if (default.isDefault(2) || modifier == null) Modifier else modifier,
            if (default.isDefault(3)) LocalContentColor.current else color(tint),
        )
    }
}
