// Shim: shrunk, merged class n6.r_2 (hilt-navigation-compose and material icons); l() is the getter of the
// icon the bottom bar's scan button draws, material's Icons.Filled.Search.
package n6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object r_2 {
    @JvmStatic fun l(): ImageVector = Icons.Filled.Search
}
