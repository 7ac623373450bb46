package garage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import admin.config.VehicleListInlineContent
import com.nordedex.congo.data.model.VehicleModel

/** Ligne d'un véhicule du garage : la carte de la liste (santé comprise), bandeau « ACTIF » pour le véhicule actif. */
@Composable
fun VehicleRow(vehicle: VehicleModel, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        VehicleListInlineContent(vehicle.isActive, vehicle)
    }
}
