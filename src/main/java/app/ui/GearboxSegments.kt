// App-own composable missing from the first commit, written from its caller (ComposeContent4 kind 4).
package app.ui

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.nordedex.congo.R

/** Segments manuelle / automatique du formulaire véhicule ; écrit "manual" ou "automatic". */
@Composable
fun SingleChoiceSegmentedButtonRowScope.GearboxSegments(gearbox: MutableState<*>, gearboxLinked: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    val state = gearbox as MutableState<String?>
    val options = listOf(
        "manual" to R.string.vehicle_detail_gearbox_manual,
        "automatic" to R.string.vehicle_detail_gearbox_automatic
    )
    options.forEachIndexed { index, (value, label) ->
        SegmentedButton(
            selected = state.value == value,
            onClick = { state.value = value },
            shape = SegmentedButtonDefaults.itemShape(index, options.size)
        ) {
            Text(stringResource(label))
        }
    }
}
