// Shim: semantic alias icons.IconVectors.decodeIcon = the material Search icon (the VIN "Décoder" button's icon).
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object IconVectors {
    @JvmStatic fun decodeIcon(): ImageVector = Icons.Filled.Search
}
