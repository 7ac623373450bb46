// Shim: app.icons.BackIcons.arrowBack() = material-icons' Icons.AutoMirrored.Filled.ArrowBack (the cached vector R8 renamed).
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

object BackIcons {
    @JvmStatic fun arrowBack(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
