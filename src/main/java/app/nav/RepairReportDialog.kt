/*
 * Shows a dialog that rates an imported repair report from 1 to 5 and takes a free-text comment.
 * Both values live in remembered state, which the confirm content receives along with onSubmit.
 * The slider and text field write to that state, and the dismiss and title slots are built from
 * onDismiss and the payload.
 */
package app.nav

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.repair.ScreenLambda
import app.ui.ComposeContent
import com.nordedex.congo.data.model.RepairReportPayload

/**
 * Dialogue d'évaluation de l'intervention importée : note de 1 à 5 et commentaire, envoyés par
 * [onSubmit] ; [onDismiss] écarte le rapport sans l'évaluer.
 */
@Composable
fun RepairReportDialog(payload: RepairReportPayload, onDismiss: ErrorMessageAction, onSubmit: RepairSubmitLambda) {
    // The rating starts at 5 and survives recomposition. It resets only when the dialog leaves
    // composition.
    val rating = remember { mutableFloatStateOf(5f) }
    val comment = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = ScreenLambda(onSubmit, rating, comment, 0) as @Composable () -> Unit,
        dismissButton = ComposeContent(onDismiss, 6) as @Composable () -> Unit,
        title = ComposeContent(payload, 7) as @Composable () -> Unit,
        text = {
            Column {
                // toInt truncates, but the slider snaps to whole values, so the label reads
                // exactly 1 to 5.
                Text("Note : ${rating.floatValue.toInt()} / 5")
                // steps = 3 adds three stops between 1 and 5, so the slider lands only on 1, 2, 3,
                // 4 or 5.
                Slider(value = rating.floatValue, onValueChange = { rating.floatValue = it }, valueRange = 1f..5f, steps = 3)
                OutlinedTextField(value = comment.value, onValueChange = { comment.value = it }, label = { Text("Commentaire") })
            }
        }
    )
}
