// Shim: shrunk, merged class zf.c_2; the field i is a cached icon vector (Rounded.PlayArrow).
package zf

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmField var i: ImageVector? = null
}
