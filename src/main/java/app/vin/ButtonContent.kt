package app.vin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.result.UiHelpers

enum class ButtonContent {
    BUTTON,
    OUTLINED_BUTTON;

    @Composable
    fun RowScope.Content() {
        // BUTTON shows only its label; OUTLINED_BUTTON shows the share icon, a 6 dp gap, then its
        // label.
        when (this@ButtonContent) {
            BUTTON -> Text("Enregistrer ce véhicule", fontWeight = FontWeight.SemiBold)
            OUTLINED_BUTTON -> {
                // The icon has no description because the "Partager" text beside it already names
                // the action.
                Icon(UiHelpers.getShareIcon(), contentDescription = null)
                Spacer(Modifier.width(6.dp))
                Text("Partager")
            }
        }
    }
}
