// Shim: shrunk holder of a material icon, named by its caller: getCopyIcon() = Icons.Filled.ContentCopy.
package delegate

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

object DelegateIcons {
    @JvmStatic fun getCopyIcon(): ImageVector = Icons.Filled.ContentCopy
}
