// Stand-in: shrunk name v6.f_2, coil's drawable utilities (internal there): v draws a drawable into a
// bitmap of the given config at its own size. The field g caches an icon vector (Outlined.AttachMoney).
package v6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

object f_2 {
    @JvmField var g: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** Icons.Filled.Share (the WhatsApp share button) */
    @JvmStatic fun E(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Share

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun v(drawable: Drawable, config: Bitmap.Config, size: coil.size.Size, scale: coil.size.Scale, allowInexactSize: Boolean): Bitmap =
        drawable.toBitmap(config = config)
}
