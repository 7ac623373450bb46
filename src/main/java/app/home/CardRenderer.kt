/*
 * Builds the column content of the home screen cards as a composable lambda chosen by kind. The
 * untyped first and second arguments are cast inside each branch, so a wrong type only fails when
 * the card is composed. The cards share the same title and body styling through CardTitle and
 * CardText.
 */
package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.VehicleModel
import q8.AppColors

/**
 * Contenu des cartes de l'accueil selon `kind` : 0 aucun véhicule (ouvrir la liste, en ajouter
 * un), 1 le véhicule choisi et sa santé, 2 l'entretien, 3 l'alerte d'entretien. `first` et
 * `second` portent les valeurs propres à chaque kind.
 */
@Suppress("UNCHECKED_CAST")
fun CardRenderer(kind: Int, first: Any?, second: Any?): @Composable ColumnScope.() -> Unit = {
    when (kind) {
        0 -> {
            CardTitle("Aucun v\u00e9hicule")
            CardText("Ajoutez votre v\u00e9hicule pour suivre son \u00e9tat et son entretien.")
            Row(Modifier.padding(horizontal = 8.dp)) {
                // For kind 0, second is the add-vehicle action and first opens the vehicle list.
                // Both must be () -> Unit, or the cast throws during composition.
                TextButton(onClick = second as () -> Unit) { Text("Ajouter un v\u00e9hicule", color = AppColors.primary) }
                TextButton(onClick = first as () -> Unit) { Text("Mes v\u00e9hicules", color = AppColors.textSecondary) }
            }
        }
        1 -> {
            val vehicle = first as VehicleModel
            // trim removes the spare space when brand or model is empty. For example, brand "" and
            // model "Corolla" give " Corolla", shown as "Corolla".
            CardTitle("${vehicle.brand} ${vehicle.model}".trim())
            if (vehicle.plate.isNotBlank()) CardText(vehicle.plate)
            // second is a State whose value is read here, so the card recomposes when the health
            // value changes. A value that is not a Number shows no health line.
            val health = (second as State<*>).value
            if (health is Number) CardText("Sant\u00e9 du v\u00e9hicule : $health %")
        }
        2 -> {
            CardTitle("Entretien")
            // A null state value falls back to the no-maintenance text; any other value is shown
            // through toString.
            CardText((second as State<*>).value?.toString() ?: "Aucun entretien pr\u00e9vu")
            TextButton(onClick = first as () -> Unit, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text("Ouvrir le carnet", color = AppColors.primary)
            }
        }
        else -> {
            // Any kind other than 0, 1 or 2 lands here and expects second to be a String message
            // and first to be the action.
            CardTitle("Entretien \u00e0 pr\u00e9voir")
            CardText(second as String)
            TextButton(onClick = first as () -> Unit, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text("Voir", color = AppColors.primary)
            }
        }
    }
}

@Composable
private fun CardTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
        color = AppColors.textPrimary,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
private fun CardText(text: String) {
    Text(text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = AppColors.textSecondary, fontSize = 12.sp)
}
