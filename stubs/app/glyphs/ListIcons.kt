// Shim: app.glyphs.ListIcons.backToList() = material-icons' Icons.Filled.Close (the cached vector R8 renamed;
// the brand field's "back to the list" icon, Close in the source form of the same screen).
package app.glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object ListIcons {
    @JvmStatic fun backToList(): ImageVector = Icons.Filled.Close
}
