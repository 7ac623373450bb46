// Shim: R8-merged static field of a lazily built material icon (AutoMirrored.Filled.Chat), cached by its caller.
package app.util

import androidx.compose.ui.graphics.vector.ImageVector

object h_2 {
    @JvmField var b: ImageVector? = null
}
