// App-own composables missing from the first commit, written from their caller (app/ui/ScreenInvoker.java
// kinds 6-8): the intro, the label above the input choices and the feature preview of the add-vehicle screen.
package app.vehicle2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette
import theme.ColorPalette

/** En-tête de l'ajout d'un véhicule. */
@Composable
fun AddVehicleIntro() {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text("Ajouter un véhicule", color = ColorPalette.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(
            "Renseignez votre véhicule pour suivre son entretien et lancer ses diagnostics.",
            color = ColorPalette.textSecondary,
            fontSize = 14.sp
        )
    }
}

/** Titre au-dessus du choix entre la saisie manuelle et la lecture du VIN par la caméra. */
@Composable
fun HowToStartLabel() {
    Text("Comment voulez-vous commencer ?", color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
}

/** Aperçu de ce que l'application apporte une fois le véhicule ajouté. */
@Composable
fun FeatureList() {
    Column {
        listOf(
            FeaturePreviewItem({ Icon(Icons.Filled.Search, null, tint = ColorPalette.accent) }, ColorPalette.accent, "Diagnostic OBD", "Lecture et explication des codes défaut"),
            FeaturePreviewItem({ Icon(Icons.Filled.Build, null, tint = Palette.Blue) }, Palette.Blue, "Carnet d'entretien", "Historique des interventions du véhicule"),
            FeaturePreviewItem({ Icon(Icons.Filled.Notifications, null, tint = Palette.Green) }, Palette.Green, "Rappels", "Prochaines échéances d'entretien"),
        ).forEach { FeatureItems.FeatureItem(it, currentComposer, 0) }
    }
}
