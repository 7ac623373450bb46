/*
 * Bottom sheet that lists the eight telltale warnings as checkboxes, followed by OK and Cancel
 * buttons. Each row pairs a key from TelltaleLabels with the resource at the same index in
 * TelltaleLabelIds. That key indexes a remembered state map, which CheckedStateSetter updates on
 * each toggle. OK calls onConfirm, while both Cancel and a sheet dismissal call onDismiss.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.nordedex.congo.R

/** Libellés des voyants, qui servent aussi de clés à l'état coché. */
val TelltaleLabels = listOf(
    "MIL / voyant moteur", "Airbag SRS", "BRAKE / ABS", "PCS / caméra avant",
    "AWD / 4WD", "Phares", "TRAC / VSC", "Entretien nécessaire"
)

/**
 * Must keep the same length and order as TelltaleLabels, since entries are read by that list's
 * index; a shorter list throws IndexOutOfBoundsException.
 */
val TelltaleLabelIds = listOf(
    R.string.telltale_mil, R.string.telltale_srs, R.string.telltale_brake,
    R.string.telltale_pcs, R.string.telltale_awd, R.string.telltale_lights,
    R.string.telltale_trac, R.string.telltale_service
)

/** Feuille de confirmation des voyants : voyants à cocher, puis confirmation
 *  ou annulation. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showTelltaleDialog(
    onConfirm: () -> Unit, onDismiss: () -> Unit
) {
    // Skipping the partial state opens the sheet fully, so the buttons at the bottom can be
    // reached.
    val sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Remembered so that checks survive recomposition; the map starts empty and is lost when the
    // sheet leaves composition.
    val checked = remember { mutableStateMapOf<String, Boolean>() }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheet) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            TelltaleLabels.forEachIndexed { index, key ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A key absent from the map reads as unchecked.
                    Checkbox(
                        checked = checked[key] ?: false,
                        onCheckedChange = CheckedStateSetter(0, checked, key)
                    )
                    Text(stringResource(TelltaleLabelIds[index]))
                }
            }
            // Neither button hides the sheet itself; it stays shown until the caller stops
            // composing it.
            Button(
                onClick = onConfirm, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)
            ) {
                Text(stringResource(android.R.string.ok), fontWeight = FontWeight.Black)
            }
            OutlinedButton(
                onClick = onDismiss, modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp)
            ) { Text(stringResource(android.R.string.cancel), fontWeight = FontWeight.Bold) }
        }
    }
}
