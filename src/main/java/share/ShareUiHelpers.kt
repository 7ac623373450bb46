package share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.VehicleModel
import theme.ColorPalette
import u1.runComposable

/** Partages des écrans de services et de véhicules. */
object ShareUiHelpers {
    /**
     * Ouvre WhatsApp avec un message qui présente [service] (et [vehicle] s'il est connu) ; le code
     * d'affiliation [affiliateCode], s'il y en a un, termine le message.
     */
    @JvmStatic
    fun shareServiceViaWhatsApp(context: Context, service: FieldServiceModel?, vehicle: VehicleModel?, affiliateCode: String?) {
        val text = buildString {
            append("Service NordeDex : ").append(service?.label?.ifBlank { null } ?: service?.name.orEmpty())
            if (service != null && service.priceFcfa > 0) append(" \u2014 ").append(service.priceFcfa).append(" FCFA")
            if (vehicle != null) append("\nVéhicule : ").append("${vehicle.brand} ${vehicle.model}".trim())
            if (!affiliateCode.isNullOrBlank()) append("\nCode : ").append(affiliateCode)
        }
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/?text=" + Uri.encode(text))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /** Avis d'un véhicule vendu : sa propriété a été transférée, son carnet n'est plus modifiable ici. */
    @JvmStatic
    fun soldVehicleNotice(composer: Composer, changed: Int) = runComposable(composer) {
        Text(
            "Véhicule vendu : la propriété a été transférée au nouveau propriétaire.",
            Modifier.padding(vertical = 8.dp),
            color = ColorPalette.textSecondary,
            fontSize = 13.sp
        )
    }
}
