/*
 * Draws one catalogue entry for a field service as a card showing its label, description, price
 * and duration, plus an affiliate commission line when a code is present.
 */
package app.diagnostic.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.ServiceSummaryComposables
import com.nordedex.congo.data.model.FieldServiceModel
import java.text.NumberFormat
import java.util.Locale
import theme.ColorPalette
import u1.runComposable

/** Cartes du catalogue des services (app.screens.FieldServiceItem). */
object FieldServiceCards {
    /**
     * Un service : libellé, description, prix et durée ; avec un code d'affiliation [affiliateCode],
     * la commission qu'une demande rapporte. « Demander » lance [onRequest], « WhatsApp » [onShare].
     */
    @JvmStatic
    fun serviceCard(service: FieldServiceModel, affiliateCode: String, onRequest: () -> Unit, onShare: () -> Any?, composer: Composer, changed: Int) = runComposable(composer) {
        // A French-locale number format groups thousands with a space, so 15000 is shown as "15
        // 000".
        val format = NumberFormat.getNumberInstance(Locale.FRANCE)
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A blank label falls back to the service name.
                Text(service.label.ifBlank { service.name }, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                if (service.description.isNotBlank()) Text(service.description, color = ColorPalette.textSecondary, fontSize = 12.sp)
                // With no duration the suffix is empty. With 45 minutes the price line reads "15
                // 000 FCFA · 45 min" for a price of 15000.
                val duration = service.durationMinutes?.let { " · $it min" } ?: ""
                Text(format.format(service.priceFcfa) + " FCFA" + duration, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                // The commission line needs both a non-blank affiliate code and a positive amount.
                // A code with a commission of 0 shows nothing.
                if (affiliateCode.isNotBlank() && service.commissionAmount > 0L) {
                    Text("Commission : " + format.format(service.commissionAmount) + " FCFA", color = ColorPalette.accent, fontSize = 12.sp)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The button content comes from a shared composable invoked by hand with this
                    // RowScope, the current composer and 0 as change flags.
                    Button(onClick = onRequest) { ServiceSummaryComposables.summaryContent.invoke(this, currentComposer, 0) }
                    // onShare returns a value, and the lambda drops it so the button gets a plain
                    // Unit callback.
                    OutlinedButton(onClick = { onShare() }) { ServiceSummaryComposables.detailContent.invoke(this, currentComposer, 0) }
                }
            }
        }
    }
}
