package garage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.VehicleModel
import theme.PrimaryText
import theme.SecondaryText

/** Ligne d'un véhicule du garage : marque, modèle et année, puis la plaque si elle est renseignée. */
@Composable
fun VehicleRow(vehicle: VehicleModel, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp)) {
        Text(
            (vehicle.brand + " " + vehicle.model + " " + vehicle.year).trim(),
            color = PrimaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        if (vehicle.plate.isNotBlank()) {
            Text(vehicle.plate, color = SecondaryText, fontSize = 12.sp)
        }
    }
}
