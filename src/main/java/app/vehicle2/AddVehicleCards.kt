package app.vehicle2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Choix de la saisie manuelle dans le formulaire d'ajout (sélectionné : [selected]). */
@Composable
fun AddVehicleManualCard(selected: Boolean, onSelect: ClickAction) {
    FilterChip(selected = selected, onClick = onSelect, label = { Text("Saisie manuelle") })
}

/** Choix de la lecture du VIN par la caméra dans le formulaire d'ajout. */
@Composable
fun AddVehicleCameraCard(selected: Boolean, onSelect: ClickAction) {
    FilterChip(selected = selected, onClick = onSelect, label = { Text("Caméra") })
}

/** Pastille d'information : [text] en [primaryColor] sur le fond [secondaryColor] (ARGB). */
@Composable
fun InfoChip(text: String, primaryColor: Long, secondaryColor: Long) {
    Text(
        text, color = Color(primaryColor), fontSize = 11.sp,
        modifier = Modifier.background(Color(secondaryColor), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp)
    )
}
