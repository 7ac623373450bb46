// Stand-in: shrunk name v6.f_2, coil's drawable utilities (internal there): v draws a drawable into a
// bitmap of the given config at its own size.
package v6

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

object f_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun v(drawable: Drawable, config: Bitmap.Config, size: coil.size.Size, scale: coil.size.Scale, allowInexactSize: Boolean): Bitmap =
        drawable.toBitmap(config = config)
}
