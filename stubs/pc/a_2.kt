// Stand-in: shrunk cache field of the icons library's lazily built "Filled.Info" vector, which the app reads and fills.
package pc

import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic var c: ImageVector? = null
}
