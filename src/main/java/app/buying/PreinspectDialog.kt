/*
 * Builds the technician QR dialog. The assessment and the checked points are packed into a
 * payload, Base64-encoded and turned into a bitmap, which is shown above a count of checked
 * points. The button and a dismiss request both call onDismiss.
 */
package app.buying

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.util.generateQrBitmap
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.BuyingPreinspectPayload

/**
 * Dialogue du QR de pré-inspection : le technicien y lit l'analyse d'achat et les points cochés
 * ([checkedPoints], « catégorie: point »).
 */
@Composable
fun showPreinspectDialog(assessment: BuyingAssessmentModel, checkedPoints: List<String>, onDismiss: () -> Unit) {
    // Keyed on both inputs, so the payload and bitmap are rebuilt only when the assessment or the
    // checked list changes, not on every recomposition.
    val qrBitmap = remember(assessment, checkedPoints) {
        // The result can be null, which the dialog body handles by skipping the image.
        generateQrBitmap(BuyingPreinspectPayload.fromAssessment(assessment, checkedPoints).toBase64())
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Fermer") } },
        title = { Text("QR pour le technicien") },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A payload too long to encode gives no image, only the count below.
                qrBitmap?.let { Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.size(220.dp)) }
                // The count comes straight from checkedPoints, so it shows even without a bitmap;
                // an empty list reads "0 point(s) coché(s)".
                Text("${checkedPoints.size} point(s) coché(s)")
            }
        },
    )
}
