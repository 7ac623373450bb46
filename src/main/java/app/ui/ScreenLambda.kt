package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import app.chat.ChatViewModel
import app.chat.FormFillClickHandler
import app.chat.SendSuggestion
import app.chat.Suggestion
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.currentComposer
import app.catalog.ui.DigitalProductHandler
import app.catalog.ui.HubProspectionUi
import app.catalog.ui.ShopActionContent
import app.catalog.ui.WhatsAppLauncher
import app.components.StringResources
import app.maintenance.catalog.DeferredAction
import java.text.NumberFormat
import q8.AppColors
import shop.CustomCheckout
import u1.erased

/**
 * Contenus composables de l'accueil, choisis par `kind` et appelés comme lambdas abaissées
 * (portée, Composer, changed) : 9 carte d'une demande de prospection (first = la demande, second =
 * le format des prix, third = le Context), 11 pied de la grille de la boutique (first = ouvrir un
 * produit numérique, second = l'état de la liste des produits numériques, third = le Context), 22 invitation à ajouter un véhicule (first = le HomeViewModel,
 * second = aller au scan, third = lancer l'évaluation), 23 carte de diagnostic (first = aller au
 * scan, second = santé du véhicule, third = message à afficher en dialogue), 12 suggestion de
 * l'assistant.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            9 -> {
                { ProspectionCard(first as HubProspectionUi, second as NumberFormat, third as Context) }
            }
            11 -> {
                { DigitalProductsFooter(first as Function1<*, *>, second as State<*>, third as Context) }
            }
            22 -> {
                { AddVehiclePrompt(second as () -> Unit, third as () -> Unit) }
            }
            // The assistant's suggestion chip (first = the suggestion, second = the chat's view
            // model, third = the form-fill callback): FormFillClickHandler sends or navigates.
            12 -> {
                { SuggestionChip(onClick = { FormFillClickHandler(first as Suggestion, second as ChatViewModel, third as Function1<Any?, Any?>).invoke() },
                    label = { Text(if (first is SendSuggestion) first.text else "V\u00e9rifier un devis", fontSize = 12.sp) }) }
            }
            else -> {
                { DiagnosticCard(first as () -> Unit, second as State<*>, third as MutableState<String?>) }
            }
        }
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}

@Composable
private fun AddVehiclePrompt(onGoToScan: () -> Unit, onStartAssessment: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        Text("Ajoutez votre premier v\u00e9hicule", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(
            "Lisez son VIN avec l'adaptateur OBD ou \u00e9valuez un v\u00e9hicule que vous comptez acheter.",
            color = AppColors.textSecondary,
            fontSize = 12.sp
        )
        Row {
            TextButton(onClick = onGoToScan) { Text("Scanner", color = AppColors.primary) }
            TextButton(onClick = onStartAssessment) { Text("\u00c9valuer un v\u00e9hicule", color = AppColors.primary) }
        }
    }
}

@Composable
private fun DiagnosticCard(onGoToScan: () -> Unit, vehicleHealth: State<*>, pendingMessage: MutableState<String?>) {
    Text(
        "Diagnostic",
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
        color = AppColors.textPrimary,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
    val health = vehicleHealth.value
    Text(
        if (health is Number) "Sant\u00e9 du v\u00e9hicule : $health %" else "Aucun diagnostic r\u00e9cent",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.textSecondary,
        fontSize = 12.sp
    )
    Row(Modifier.padding(horizontal = 8.dp)) {
        TextButton(onClick = onGoToScan) { Text("Lancer un diagnostic", color = AppColors.primary) }
        TextButton(onClick = { pendingMessage.value = "La sant\u00e9 du v\u00e9hicule est calcul\u00e9e \u00e0 partir du dernier diagnostic OBD." }) {
            Text("En savoir plus", color = AppColors.textSecondary)
        }
    }
}

/** Une demande de prospection : la pièce, l'état, puis le devis et son lien de paiement quand il existe. */
@Composable
private fun ProspectionCard(item: HubProspectionUi, format: NumberFormat, context: Context) {
    Column(Modifier.padding(12.dp)) {
        Text(item.description, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text("Statut : ${item.status}", color = AppColors.textSecondary, fontSize = 12.sp)
        item.foundAtPartnerName?.let { Text("Trouv\u00e9e chez $it", color = AppColors.textSecondary, fontSize = 12.sp) }
        item.estimatedDelivery?.let { Text("Livraison estim\u00e9e : $it", color = AppColors.textSecondary, fontSize = 12.sp) }
        item.quotePrice?.let { price ->
            Text("Devis : ${format.format(price)} FCFA", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // Le paiement du devis passe par la page de commande sur mesure, avec la demande pour référence.
            Button(onClick = DeferredAction(2, CustomCheckout(item.id), context), content = ShopActionContent.quoteOrPay)
        }
    }
}

/** Sous la grille de la boutique : les produits numériques ; le bouton d'une carte les commande sur WhatsApp. */
@Composable
private fun DigitalProductsFooter(onOpen: Function1<*, *>, products: State<*>, context: Context) {
    val list = products.value as List<*>
    if (list.isEmpty()) return
    Column(Modifier.fillMaxWidth()) {
        Text("Produits num\u00e9riques", modifier = Modifier.padding(vertical = 8.dp), color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Column(Modifier.heightIn(max = 600.dp)) {
            StringResources.ProductList(list, onOpen, DigitalProductHandler { WhatsAppLauncher(context, 0)(it) }, currentComposer, 0)
        }
    }
}
