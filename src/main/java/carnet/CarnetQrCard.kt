/*
 * Shows the carnet transfer QR on a white full-width card, with a button below it that asks for a
 * new QR. The bitmap comes from the payload's JSON string. The card body is whatever
 * ScreenComposables returns when given 16, the bitmap and the payload.
 */
package carnet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.ScreenComposables
import app.util.generateQrBitmap
import com.nordedex.congo.data.model.VehicleCarnetQrPayload
import theme.Accent

/** Carte du QR de transfert du carnet (le JSON signé de [payload]) et bouton pour le régénérer. */
@Suppress("UNCHECKED_CAST")
@Composable
fun CarnetQrCard(payload: VehicleCarnetQrPayload, onRefresh: () -> Unit) {
    // Keyed on payload, so the bitmap is built again only when a different payload arrives, not on
    // every recomposition.
    val qr = remember(payload) { generateQrBitmap(payload.toJsonString()) }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The unchecked cast of the ScreenComposables result to a ColumnScope content lambda is
        // what the function's Suppress annotation covers.
        Card(
            Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            content = ScreenComposables(16, qr, payload) as @Composable ColumnScope.() -> Unit
        )
        // Only calls onRefresh. The QR changes once the caller passes a new payload.
        TextButton(onClick = onRefresh) { Text("Régénérer le QR", color = Accent) }
    }
}
