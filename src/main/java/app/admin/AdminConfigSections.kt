// Carte et contenus des rubriques de AdminConfigScreen, écrits depuis leur appelant ; les rubriques déjà
// présentes ailleurs (ComposeContent 11, ScreenLambda 1, ScreenComposables 2/3/4, UserManagementScreen)
// y sont reprises. sendAssistant : l'envoi que ModelOrSuggestionAction et l'assistant appellent.
package app.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import com.nordedex.congo.R
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.repair.ScreenLambda
import app.repository.AppSettings
import app.theme.Palette
import app.ui.ComposeContent
import app.ui.ScreenComposables
import catalog.formatPrice
import com.nordedex.congo.service.ai.AiAnalysisRequest
import java.text.DateFormat
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Fond de l'écran de configuration. */
val ColorNavy = Palette.Navy

/** Indicateur de chargement d'une rubrique. */
val ColorAmber = Palette.Amber

/** Carte d'une rubrique : son titre, puis son contenu. */
@Composable
fun ConfigItemCard(title: String, content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            content()
        }
    }
}

/**
 * Réglages de l'application : chaque interrupteur écrit sa clé aussitôt (setConfigValue), la limite
 * gratuite, le prix du crédit et les crédits par recharge partent avec « Appliquer » ; un texte non
 * numérique n'est pas envoyé.
 * reviewMode vrai veut dire paiement manuel. Les comptes par pays s'affichent quand l'hôte en a.
 */
@Composable
fun FlagsContent(
    freeLimitText: MutableState<String>,
    flagsState: MutableState<Boolean>,
    reviewMode: MutableState<Boolean>,
    costText: MutableState<String>,
    quotaState: MutableState<Boolean>,
    paymentState: MutableState<Boolean>,
    userCountryCounts: SnapshotStateMap<String, Int>,
    viewModel: AdminConfigViewModel,
) {
    val config by viewModel.config.collectAsState()
    FlagRow("Paiements activés", config.kPaymentEnabled, paymentState) { viewModel.setConfigValue(it, "kPaymentEnabled") }
    FlagRow("Connexion par code SMS", config.kOtpEnabled, flagsState) { viewModel.setConfigValue(it, "kOtpEnabled") }
    FlagRow("Produits numériques", config.kDigitalProductsEnabled, quotaState) { viewModel.setConfigValue(it, "kDigitalProductsEnabled") }
    FlagRow("Synchronisation des partenaires", config.kSyncPartnersEnabled, remember { mutableStateOf(config.kSyncPartnersEnabled) }) {
        viewModel.setConfigValue(it, "kSyncPartnersEnabled")
    }
    FlagRow("Paiement manuel", config.kPaymentMode == "manual", reviewMode) {
        viewModel.setConfigValue(if (it) "manual" else "auto", "kPaymentMode")
    }
    OutlinedTextField(
        freeLimitText.value, { freeLimitText.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Rapports gratuits par utilisateur") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    OutlinedTextField(
        costText.value, { costText.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Prix du crédit (FCFA)") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    // Les crédits par recharge (kCreditBundle, que SettingsAction 0 envoie avec le prix), relus de la configuration.
    val bundleText = remember(config.kCreditBundle) { mutableStateOf("${config.kCreditBundle}") }
    OutlinedTextField(
        bundleText.value, { bundleText.value = it }, Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.admin_config_credit_bundle_label)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    Button(onClick = {
        freeLimitText.value.toIntOrNull()?.let { viewModel.setConfigValue(it, "kFreeReportsLimit") }
        costText.value.toIntOrNull()?.let { viewModel.setConfigValue(it, "kCreditPrice") }
        bundleText.value.toIntOrNull()?.let { viewModel.setConfigValue(it, "kCreditBundle") }
    }, modifier = Modifier.fillMaxWidth()) { Text("Appliquer") }
    userCountryCounts.forEach { (country, count) ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(country)
            Text(count.toString(), fontWeight = FontWeight.Bold)
        }
    }
}

/** Une ligne libellé / interrupteur ; state reprend la valeur chargée et montre aussitôt le choix fait. */
@Composable
private fun FlagRow(label: String, checked: Boolean, state: MutableState<Boolean>, onChange: (Boolean) -> Unit) {
    LaunchedEffect(checked) { state.value = checked }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = state.value, onCheckedChange = { state.value = it; onChange(it) })
    }
}

/** Utilisateurs par pays (ComposeContent 11). */
@Composable
fun CountriesContent(viewModel: AdminConfigViewModel) {
    ComposeContent(viewModel, 11).invoke(currentComposer, 0)
}

/** Indicateurs de quota et utilisateurs à court de rapports (ScreenLambda 1) ; un indicateur tourne pendant le chargement. */
@Composable
fun QuotasContent(pricingState: State<Boolean>, aiModel: State<Boolean>, viewModel: AdminConfigViewModel) {
    if (pricingState.value || aiModel.value) CircularProgressIndicator(color = ColorAmber)
    val stats = viewModel.quotaStats.collectAsState()
    val users = viewModel.users.collectAsState()
    ScreenLambda(stats, users, viewModel, 1).invoke(currentComposer, 0)
}

/** Les 50 derniers paiements, avec le nombre de paiements en attente. */
@Composable
fun PaymentsContent(viewModel: AdminConfigViewModel, paymentsState: State<Boolean>) {
    val payments by viewModel.payments.collectAsState()
    if (paymentsState.value) CircularProgressIndicator(color = ColorAmber)
    Text("${viewModel.getPendingPaymentCount()} paiement(s) en attente", fontWeight = FontWeight.Bold)
    if (payments.isEmpty()) Text("Aucun paiement.")
    payments.forEach { p ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Column(Modifier.weight(1f)) {
                Text(p.userName, fontWeight = FontWeight.SemiBold)
                Text(p.method + " • " + p.status, style = MaterialTheme.typography.bodySmall)
            }
            Text(formatPrice(p.amount.toLong()))
        }
        // Un paiement en attente se confirme ici (AdminActionCoroutine 1 : journal, statut, rechargement).
        if (p.status == "pending") Button(onClick = { viewModel.viewModelScope.launch { AdminActionCoroutine(1, viewModel, p.id).run() } }) {
            Text(AdminButtonLabels.CONFIRM_PAYMENT_LABEL.label)
        }
    }
}

/** Une carte par partenaire (ScreenComposables 3). */
@Composable
fun PartnersContent(viewModel: AdminConfigViewModel, partnersState: State<Boolean>) {
    val partners by viewModel.partners.collectAsState()
    if (partnersState.value) CircularProgressIndicator(color = ColorAmber)
    // Forcer la synchronisation : PartnerSyncCoroutine appelle getPartnersForAdmin puis recharge la liste.
    Button(onClick = { viewModel.viewModelScope.launch { PartnerSyncCoroutine(viewModel).run() } }, modifier = Modifier.fillMaxWidth()) {
        Text(AdminButtonLabels.FORCE_SYNC_LABEL.label)
    }
    if (partners.isEmpty()) Text("Aucun partenaire.")
    partners.forEach { partner ->
        Card(Modifier.fillMaxWidth()) { ScreenComposables(3, partner, viewModel).invoke(null, currentComposer, 0) }
    }
}

/** Gestion des comptes et de leurs rôles. */
@Composable
fun HabilitationsContent() {
    UserManagementScreen()
}

/** Catalogue de la boutique (ScreenComposables 2) : nombre de produits et bouton de gestion. */
@Composable
fun ShopContent(shopState: State<Int>, shopDetail: MutableState<Boolean>) {
    ScreenComposables(2, shopState, shopDetail).invoke(null, currentComposer, 0)
    if (shopDetail.value) NewProductDialog(hiltViewModel(), shopDetail)
}

/**
 * Le nouveau produit que le bouton du catalogue ouvre : un nom est requis ; prix et stock illisibles
 * valent 0, une catégorie vide « general ». AddProductCoroutine l'ajoute à ad_products.
 */
@Composable
private fun NewProductDialog(viewModel: AdminConfigViewModel, visible: MutableState<Boolean>) {
    val name = remember { mutableStateOf("") }
    val desc = remember { mutableStateOf("") }
    val price = remember { mutableStateOf("") }
    val stock = remember { mutableStateOf("") }
    val category = remember { mutableStateOf("") }
    val fields = listOf(
        name to R.string.admin_config_product_name, desc to R.string.admin_config_product_desc,
        price to R.string.admin_config_product_price, stock to R.string.admin_config_product_stock,
        category to R.string.admin_config_product_category,
    )
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { Text(stringResource(R.string.admin_config_new_product)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                fields.forEach { (state, label) ->
                    OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(label)) })
                }
            }
        },
        confirmButton = {
            Button(onClick = {
                if (name.value.isBlank()) return@Button
                viewModel.viewModelScope.launch(block = AddProductCoroutine(viewModel, name.value, desc.value,
                    price.value.toLongOrNull() ?: 0L, stock.value.toIntOrNull() ?: 0, true, category.value.ifBlank { "general" }))
                visible.value = false
            }) { Text(AdminButtonLabels.ADD_PRODUCT_LABEL.label) }
        },
        dismissButton = { TextButton(onClick = { visible.value = false }) { Text(AdminButtonLabels.CANCEL_LABEL.label) } },
    )
}

/** Modèle IA actif et sa bascule (ScreenComposables 4). */
@Composable
fun AIContent(ai: State<AppSettings>, viewModel: AdminConfigViewModel) {
    ScreenComposables(4, ai, viewModel).invoke(null, currentComposer, 0)
}

/** Journal des actions admin, la plus récente en tête. */
@Composable
fun AuditContent(auditState: State<List<AuditEntry>>) {
    if (auditState.value.isEmpty()) Text("Aucune action enregistrée.")
    auditState.value.forEach { entry ->
        Column(Modifier.fillMaxWidth()) {
            Text(entry.action + " • " + entry.collection + "/" + entry.docId, fontWeight = FontWeight.SemiBold)
            Text(
                entry.adminEmail + (entry.timestamp?.let { " • " + DateFormat.getDateTimeInstance().format(it.toDate()) } ?: ""),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Assistant IA de l'administration : le fil des messages, puis la question à envoyer. */
@Composable
fun AssistantContent(
    viewModel: AdminConfigViewModel,
    assistantState: State<List<ChatMessage2>>,
    assistantInput: State<Boolean>,
    assistantDetail: MutableState<String>,
) {
    assistantState.value.forEach { msg ->
        when (msg) {
            is UserMessage -> Text("Vous : " + msg.content, fontWeight = FontWeight.SemiBold)
            is AssistantMessage -> Text(msg.content)
        }
    }
    if (assistantInput.value) CircularProgressIndicator(color = ColorAmber)
    OutlinedTextField(
        assistantDetail.value, { assistantDetail.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Votre question") },
    )
    Button(onClick = {
        val text = assistantDetail.value
        assistantDetail.value = ""
        if (text.isNotBlank()) viewModel.viewModelScope.launch { viewModel.sendAssistant(text) }
    }, enabled = !assistantInput.value, modifier = Modifier.fillMaxWidth()) { Text("Envoyer") }
}

/**
 * Envoie une question à l'assistant : elle rejoint le fil, l'IA répond avec les chiffres chargés
 * (quotas, paiements en attente, partenaires, utilisateurs par pays) et la réponse suit.
 */
suspend fun AdminConfigViewModel.sendAssistant(text: String) {
    iaMessages.update { it + UserMessage(text) }
    isSaving.value = true
    try {
        val q = quotaStats.value
        val context = mapOf(
            "quotas" to "${q.totalUsers} utilisateurs, ${q.usersWithFreeQuota} avec quota gratuit, ${q.usersOutOfQuota} à quota épuisé",
            "paiements" to "${getPendingPaymentCount()} en attente sur ${payments.value.size}",
            "partenaires" to "${partners.value.count { it.isActive }} actifs sur ${partners.value.size}",
            "pays" to countryStats.value.joinToString { "${it.label}: ${it.count}" },
        )
        val request = AiAnalysisRequest(emptyList(), "", "", 0, 0, "", emptyList(), "", chatQuestion = text)
        iaMessages.update { it + AssistantMessage(aiRouter.generateChatAnswer(request, searchedContext = context)) }
    } finally {
        isSaving.value = false
    }
}
