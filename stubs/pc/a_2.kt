// Stand-in: shrunk cache field of the icons library's lazily built "Filled.Info" vector, which the app reads and fills,
// and w, its getter (Icons.Filled.Info).
package pc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic var c: ImageVector? = null

    @JvmStatic fun w(): ImageVector = Icons.Filled.Info
}
