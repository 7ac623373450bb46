// App-own composable missing from the first commit, written from its callers (ComposeContent4, BuyingAssistantScreensKt).
package app.vehicle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.maintenance2.VehicleNormalizer

/** Puces de choix du carburant ; la puce égale à [value] est cochée. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FuelSelector(value: String, onSelect: (String) -> Unit) {
    FlowRow(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        VehicleNormalizer.FUEL_TYPES.forEach { fuel ->
            FilterChip(selected = value == fuel, onClick = { onSelect(fuel) }, label = { Text(fuel) })
        }
    }
}
