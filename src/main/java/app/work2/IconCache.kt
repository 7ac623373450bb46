package app.work2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.VehicleModel
import u1.runComposable

/** Éléments partagés des cartes du garage. */
object IconCache {
    /**
     * Véhicule d'une carte du garage, en clair sur le fond sombre de la carte : marque et modèle,
     * puis plaque et année (les valeurs vides sont omises). Un appui lance [onClick].
     */
    @JvmStatic fun show(vehicle: VehicleModel, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        runComposable(composer) {
            Column(modifier.clickable(onClick = onClick)) {
                Text((vehicle.brand + " " + vehicle.model).trim(), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                val meta = listOfNotNull(vehicle.plate.takeIf { it.isNotBlank() }, vehicle.year.takeIf { it > 0 }?.toString())
                    .joinToString(" • ")
                if (meta.isNotEmpty()) {
                    Text(meta, color = Color.White.copy(alpha = 0.75f), fontSize = 13.sp)
                }
            }
        }
}
