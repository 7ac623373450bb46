/*
 * Provides three shared button labels as singleton lambdas, each drawing one Text inside a
 * button's row, with `kind` choosing the label and its styling.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPalette
import com.nordedex.congo.R

class ButtonContent(private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    companion object {
        @JvmField val CANCEL_BUTTON = ButtonContent(0)
        @JvmField val ADD_BUTTON = ButtonContent(1)
        @JvmField val RESULTS_BUTTON = ButtonContent(2)
    }

    // The preview holders hand these to composableLambdaInstance, which runs them as a RowScope lambda.
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = u1.runComposable(composer) { scope.content() }

    @Composable
    fun RowScope.content() {
        // Kind 0 uses a localized string resource. Kind 1 uses a fixed semibold label, and any
        // other kind uses fixed text in the secondary text color.
        when (kind) {
            0 -> Text(stringResource(R.string.action_cancel))
            1 -> Text("Ajouter à Mes véhicules", fontWeight = FontWeight.SemiBold)
            else -> Text("Voir d'abord les résultats", color = ColorPalette.textSecondary)
        }
    }
}
