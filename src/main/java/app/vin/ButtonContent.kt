/*
 * Turns each enum constant into a Compose lambda of type (RowScope, Composer, Int) -> Unit, so a
 * constant can stand in for a button's content. invoke passes the composer to u1.runComposable
 * with a block that calls Content on the given row scope.
 */
package app.vin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

enum class ButtonContent : (RowScope, Composer, Int) -> Unit {
    BUTTON,
    OUTLINED_BUTTON;

    // VinComposables passes these constants to composableLambdaInstance as the lambda itself.
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = u1.runComposable(composer) { scope.Content() }

    @Composable
    fun RowScope.Content() {
        // The receiver is the constant itself. BUTTON lays out only a semibold label, while
        // OUTLINED_BUTTON lays out the share icon, a 6 dp gap and its label in the row.
        when (this@ButtonContent) {
            BUTTON -> Text("Enregistrer ce véhicule", fontWeight = FontWeight.SemiBold)
            OUTLINED_BUTTON -> {
                Icon(Icons.Filled.Share, contentDescription = null)
                Spacer(Modifier.width(6.dp))
                Text("Partager")
            }
        }
    }
}
