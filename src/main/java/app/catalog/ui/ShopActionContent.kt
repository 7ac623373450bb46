/*
 * Holds ready-made Compose content lambdas for shop cards and buttons: one ColumnScope block for
 * the payment notice and several RowScope blocks used as button contents. Each is a val created
 * once with the object, so every caller gets the same lambda instance. Some labels are fixed
 * French text and others are string resources looked up when they are composed.
 */
package app.catalog.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordedex.congo.R
import theme.ColorPalette

/** Contenus des cartes et boutons de la boutique (commande WhatsApp, devis, prospection). */
object ShopActionContent {
    /** Rappel affiché dans la carte après paiement Mobile Money. */
    val paymentNotice: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "📲 Après confirmation de votre paiement MTN/Airtel Money, vous recevrez le lien de téléchargement sur WhatsApp sous 30 minutes.",
            modifier = Modifier.padding(12.dp),
            color = ColorPalette.noticeText,
        )
    }

    /**
     * Shows the same text as orderViaWhatsAppSecondary, but the two are separate values, so either
     * label can be changed without touching the other.
     */
    val orderViaWhatsApp: @Composable RowScope.() -> Unit = {
        Text(text = "Commander via WhatsApp")
    }

    val quoteOrPay: @Composable RowScope.() -> Unit = {
        Text(text = "Voir le devis / payer")
    }

    val orderViaWhatsAppSecondary: @Composable RowScope.() -> Unit = {
        Text(text = "Commander via WhatsApp")
    }

    /**
     * This label and the ones below come from stringResource, so they follow the app's resource
     * locale. The hard-coded labels above do not change with the locale.
     */
    val retry: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.action_retry))
    }

    val shopOrderWhatsApp: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.shop_order_whatsapp))
    }

    /** Bouton de prospection : icône, espacement puis libellé. */
    val prospectionCta: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = l2.c_2.z(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.shop_prospection_cta))
    }

    val contactWhatsApp: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.shop_contact_whatsapp))
    }

    val orderWhatsAppShort: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.shop_order_whatsapp_short))
    }

    val digitalOrderWhatsApp: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.shop_digital_order_whatsapp))
    }
}
