/*
 * Shows the status and the error text of a decoded fault inside a composition the caller already
 * runs. Each function builds a composable lambda and casts it to a function that takes a Composer
 * and an Int. It then calls that function at once on the given composer, passing only the lowest
 * bit of the changed flags. StatusLabels reads only the status flags of DtcDecodeUi.
 */
package app.transition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.DtcDecodeUi
import ui.AppColors

/** État du défaut décodé (confirmé ou en attente, actif), quand le calculateur l'a donné. */
fun StatusLabels(ui: DtcDecodeUi, composer: Composer, changed: Int) {
    val call: @Composable () -> Unit = {
        if (ui.hasStatus) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // When a status exists, one of the two state labels always shows, and "Actif" is
                // added beside it only for a fault that is failing now.
                Text(if (ui.isConfirmed) "Confirmé" else "En attente", color = AppColors.Warning, fontSize = 12.sp)
                if (ui.isCurrentlyFailing) Text("Actif", color = AppColors.Primary, fontSize = 12.sp)
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** Message d'erreur [label], suivi de son détail [value] s'il y en a un. */
fun ErrorText(label: String, value: String?, composer: Composer, changed: Int) {
    val call: @Composable () -> Unit = {
        Column {
            Text(label, color = AppColors.Primary, fontSize = 13.sp)
            // A null detail leaves the label alone in the column.
            value?.let { Text(it, color = AppColors.TextSecondary, fontSize = 12.sp) }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
