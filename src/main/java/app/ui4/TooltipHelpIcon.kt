/*
 * Shows an info icon whose tap toggles a caller-owned visible state. While that state is true, a
 * dropdown menu anchored to the icon shows the help text.
 */
package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Icône d'aide : un appui ouvre ou ferme la bulle qui montre [text]. */
@Composable
fun TooltipHelpIcon(text: String, contentDescription: String, visible: MutableState<Boolean>) {
    // The Box anchors the DropdownMenu to the icon's position.
    Box {
        IconButton(onClick = { visible.value = !visible.value }) {
            Icon(Icons.Outlined.Info, contentDescription = contentDescription)
        }
        // A dismiss request, such as a tap outside, sets visible to false rather than toggling it.
        DropdownMenu(expanded = visible.value, onDismissRequest = { visible.value = false }) {
            Text(text = text, fontSize = 12.sp, modifier = Modifier.padding(12.dp))
        }
    }
}
