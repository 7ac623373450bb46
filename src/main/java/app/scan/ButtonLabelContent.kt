/*
 * Gives each button a fixed French label by making every constant a function of RowScope, Composer
 * and Int, so a constant can be used wherever that function type is expected.
 */
package app.scan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

enum class ButtonLabelContent : (RowScope, Composer, Int) -> Unit {
    voirButton,
    retryButton,
    relaunchButton,
    startObdScanButton,
    rescanButton,
    updateVinButton,
    keepSheetButton;

    /**
     * The Composer is handed to u1.runComposable, and the when over the receiver constant picks
     * the text.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = u1.runComposable(composer) {
        when (this@ButtonLabelContent) {
            voirButton -> Text("Voir")
            retryButton -> Text("Réessayer")
            relaunchButton -> Text("Relancer")
            startObdScanButton -> Text("Lancer le scan OBD")
            rescanButton -> Text("Relancer le scan")
            updateVinButton -> Text("Mettre à jour VIN / année")
            keepSheetButton -> Text("Garder la fiche")
        }
    }
}
