// Shim: shrunk merged facade z7.g_2 (material icons getters); only the members the app calls.
package z7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

object g_2 {
    /** Icons.Filled.CheckCircle */
    @JvmStatic fun p0(): ImageVector = Icons.Filled.CheckCircle
}
