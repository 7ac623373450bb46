package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.belretec.BelreTecUiState
import app.certification.CertificationViewModel
import app.certification.InitialCertificationState
import app.certification.LoadedState2
import app.certification.ReceivedCertifItem
import app.vehicle2.ReportsViewModel
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ShopProduct
import theme.PrimaryText
import theme.SecondaryText

/** Pastille de version d'un produit numérique. */
@Composable
internal fun DigitalProductVersionLabel(product: DigitalProduct) {
    Text("Version " + product.version)
}

/** Une pastille par véhicule compatible du produit. */
internal fun LazyListScope.compatibilityItems(product: DigitalProduct) {
    items(product.compatibility) { vehicle -> AssistChip(onClick = {}, label = { Text(vehicle) }) }
}

/** Ouvre WhatsApp avec la commande du produit (whatsappText s'il est renseigné), comme pour un produit numérique. */
internal fun orderShopProduct(product: ShopProduct, context: Context) {
    val text = product.whatsappText ?: ("Bonjour, je veux acheter : " + product.name + " \u2014 " + catalog.formatPrice(product.price))
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/000000000000?text=" + Uri.encode(text))))
}

/** Choix d'une boîte de vitesses : la clé anglaise de [option] devient la valeur affichée et celle du formulaire partiel. */
internal fun selectTransmission(option: Pair<String, String>, transmission: MutableState<String?>, partial: MutableState<String?>) {
    transmission.value = option.first
    partial.value = option.first
}

/** Relance la connexion au dongle favori ; [connecting] (l'indicateur de connexion en cours) repasse à vrai. */
@Suppress("UNCHECKED_CAST")
internal fun retryDongleScan(scanner: ObdScanViewModel, connecting: MutableState<*>) {
    (connecting as MutableState<Boolean>).value = true
    scanner.connectSelectedDongle()
}

/** Contenu du bouton Réessayer de la recherche de dongle. */
internal object ScanSlots {
    val retryLabel: @Composable RowScope.() -> Unit = { Text("Réessayer") }
}

/** Libellé du bouton de bascule du modèle IA : nomme le modèle qui remplacera [model]. */
@Composable
internal fun ModelButtonLabel(model: String) {
    Text("Passer à " + if (model == "deepseek-v4-pro") "gemini-1.5-flash" else "deepseek-v4-pro")
}

/** Une carte par certification reçue ; un appui la garde comme rapport affiché par [viewModel]. */
internal fun LazyListScope.reportItems(state: LoadedState2, viewModel: ReportsViewModel) {
    @Suppress("UNCHECKED_CAST")
    items(state.certifications as List<ReceivedCertifItem>) { item ->
        Card(Modifier.fillMaxWidth().clickable { viewModel.reportState.value = item }) {
            Column(Modifier.padding(12.dp)) {
                Text(
                    item.vehicleMake + " " + item.vehicleModel + " " + item.vehicleYear,
                    color = PrimaryText,
                    fontWeight = FontWeight.SemiBold
                )
                Text("Note " + item.grade + " · " + item.globalScore.toInt() + "/100", color = SecondaryText)
            }
        }
    }
}

/** Après un échec de réception, revient à l'état initial pour scanner de nouveau. */
internal fun retryReport(scanModel: CertificationViewModel) {
    scanModel.mutableState.value = InitialCertificationState
}

/** Libellé du bouton d'envoi du signalement : indicateur de progression pendant l'envoi. */
@Composable
internal fun SubmitButtonLabel(state: State<BelreTecUiState>) {
    if (state.value.loading) {
        CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
    } else {
        Text("Envoyer")
    }
}
