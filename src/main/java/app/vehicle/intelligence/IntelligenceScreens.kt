package app.vehicle.intelligence

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.PartsAvailability
import u1.erased
import u1.runComposable

/** Composables des fiches d'information du véhicule. */
object IntelligenceScreens {
    /** Titres des onglets de la fiche, dans l'ordre des rubriques (index 0 à 5). */
    @JvmField val tabTitles: List<String> = listOf("Identification", "Technique", "Problèmes", "Entretien", "Pièces", "Verdict")

    /** Ligne « libellé : valeur ». */
    @JvmStatic
    @Composable
    fun LabeledValue(label: String, value: String) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = Color(0xFF64748B), fontSize = 12.sp)
            Text(value, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
    }

    /** Bandeau d'attente : indicateur de chargement suivi de [message]. */
    @JvmStatic
    @Composable
    fun Banner(message: String) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            Text(message, modifier = Modifier.padding(start = 8.dp), fontSize = 12.sp)
        }
    }

    /** Rubrique « Pièces » : disponibilité par ville, véhicules de même plateforme, fournisseurs. */
    @JvmStatic
    fun PartsAvailabilitySection(availability: PartsAvailability, composer: Composer, changed: Int) = runComposable(composer) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text("Disponibilit\u00e9 des pi\u00e8ces", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            erased<@Composable () -> Unit>(PartsAvailabilityContent(availability, 0))()
            if (availability.sharedPlatformVehicles.isNotEmpty()) {
                Text("V\u00e9hicules de m\u00eame plateforme", modifier = Modifier.padding(top = 8.dp), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                erased<@Composable () -> Unit>(PartsAvailabilityContent(availability, 1))()
            }
            if (availability.recommendedSuppliers.isNotEmpty()) {
                Text("Fournisseurs recommand\u00e9s", modifier = Modifier.padding(top = 8.dp), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                erased<@Composable () -> Unit>(PartsAvailabilityContent(availability, 2))()
            }
        }
    }
}
