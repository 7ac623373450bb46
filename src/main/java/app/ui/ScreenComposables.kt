package app.ui

import admin.AdminConfigSlots
import app.admin.AdminConfigViewModel
import app.admin.AdPartner as Partner
import admin.editActiveModel
import admin.setPartnerActive
import admin.setPartnerCertified
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ObdScanViewModel as DongleScanModel
import carnet.CarnetQrCard
import ad.ScreenComposables.Companion.VehiclePicker
import carnet.carIcon
import catalog.CompatibilityRow
import catalog.FileTypeLabel
import catalog.StockBadge
import catalog.formatPrice
import com.nordedex.congo.R
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.InspectionCategory
import com.nordedex.congo.data.model.ShopProduct
import com.nordedex.congo.data.model.VehicleCarnetQrPayload
import com.nordedex.congo.data.model.VehicleModel
import ad.ScreenComposables.Companion.FileTypeChip as FileTypeBadge
import app.repository.AppSettings as AiModelConfig
import connect.ConnectFailed
import connect.ConnectSlots
import connect.ConnectState
import connect.Connected
import connect.Connecting
import garage.VehicleRow
import icons.noDongleIcon
import image.ProductImage
import app.certification.CertificationState.Empty as InboxEmpty
import app.certification.Error as InboxError
import app.certification.LoadedState2 as InboxLoaded
import app.certification.CertificationState.Loading as InboxLoading
import inbox.InboxSlots
import app.certification.CertificationState as InboxState
import app.certification.ReportError as ReportFailure
import app.certification.CertificationViewModel as ReportScanModel
import app.certification.SuccessState as ReportStatus
import lists.stateItems
import androidx.navigation.NavController as Navigator
import partner.PartnerRequestSlots
import app.belretec.BelreTecUiState as PartnerRequestState
import app.belretec.BelreTecFormViewModel as PartnerRequestViewModel
import reports.CertificationSlots
import app.vehicle2.ReportsViewModel
import reports.closeReceivedReport
import app.buying.ActionDispatcher
import app.ui.maintenance.Loaded as ResourcesContent
import app.ui.maintenance.Empty as ResourcesEmpty
import app.ui.maintenance.Loading as ResourcesLoading
import app.ui.maintenance.MaintenanceUiState as ResourcesState
import app.ui.maintenance.MaintenanceViewModel as ResourcesViewModel
import app.dtc.Faults as EcuFaulty
import app.dtc.PendingOutcome as EcuOk
import app.dtc.Refused as EcuRefused
import app.dtc.EcuScanReport as EcuScanSummary
import screens.EcuRow
import screens.InspectionCategoryCard
import screens.InspectionJustificationCard
import screens.ResourceList
import components.SectionTitle
import share.CarnetShareSlots
import app.carnet.CarnetQrUiState as CarnetShareState
import app.carnet.CarnetQrViewModel as CarnetShareViewModel
import share.refreshCarnetQr
import share.retryCarnetShare
import shop.DigitalProductSlots
import shop.ProductCardSlots
import shop.ShopProductChipLabel
import shop.ShopProductSlots
import text.RichText
import theme.Accent
import theme.Danger
import theme.PrimaryText
import theme.ScreenBackground
import theme.SecondaryText
import theme.TitleText
import app.buying.BuyingAssessmentViewModel as VehicleFormActions
import app.buying.VehicleFormSection
import app.data.dao.VehicleCatalog as VehicleFormState
import components.PrimaryButton
import widgets.changeIcon
import java.text.NumberFormat
import java.util.Locale
import u1.erased

/**
 * One function object that renders one of about thirty screen fragments, selected by kind. payload
 * and extra are untyped and cast per kind, so passing values of the wrong type for a kind throws
 * ClassCastException during composition rather than failing at the call site.
 */
@Suppress("UNCHECKED_CAST")
class ScreenComposables(
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the transmission picker (kind 10). The arguments are stored crosswise: partial
     * becomes payload and selected becomes extra, which is how renderTransmissionChoice reads them
     * back, so the two must not be swapped in either place.
     */
    constructor(selected: MutableState<String?>, partial: MutableState<String?>) : this(10, partial, selected)

    // Compiled by the Compose compiler into a (scope, Composer, changed) function.
    private val body: @Composable (Any?) -> Unit = { scope -> Render(scope) }

    /**
     * p2 must be the current Composer and p3 the changed-flags integer of the calling composition;
     * anything else fails the casts. p1 is passed through as the scope for the kinds that need
     * one.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        erased<(Any?, Composer, Int) -> Unit>(body)(p1, p2 as Composer, (p3 as Number).toInt())
        // The function type returns Any?, so Unit is returned explicitly after rendering.
        return Unit
    }

    @Composable
    private fun Render(scope: Any?) {
        // Any kind outside 0..28 falls to the verify-email banner instead of throwing. Kinds 5, 6,
        // 17, 18, 23, 24, 26 and 27 require a PaddingValues scope, 10 a
        // SingleChoiceSegmentedButtonRowScope and 22 a ColumnScope. The other kinds ignore the
        // scope.
        when (kind) {
            0 -> renderEcuSummary()
            1 -> renderNoDongle()
            2 -> renderShopConfig()
            3 -> renderPartnerCard()
            4 -> renderActiveModel()
            5 -> renderDigitalProduct(scope as PaddingValues)
            6 -> renderShopProduct(scope as PaddingValues)
            7 -> renderDigitalProductCard()
            8 -> renderProductCard()
            9 -> renderVehicleForm()
            10 -> (scope as SingleChoiceSegmentedButtonRowScope).renderTransmissionChoice()
            11 -> renderSwipeVehicle()
            12 -> renderInspectionChecklist()
            13 -> renderInspectionJustification()
            14 -> renderInspectionCategory()
            15 -> renderCertificationBanner()
            16 -> renderCarnetQr()
            17 -> renderVehicleSelection(scope as PaddingValues)
            18 -> renderReportList(scope as PaddingValues)
            19 -> renderReportStatus()
            20 -> renderSummaryCard()
            21 -> renderSoftVehicleCard()
            22 -> (scope as ColumnScope).renderGlassCard()
            23 -> renderOptionalText(scope as PaddingValues)
            24 -> renderPartnerForm(scope as PaddingValues)
            25 -> renderTroubleSummary()
            26 -> renderConnectionState(scope as PaddingValues)
            27 -> renderResourceState(scope as PaddingValues)
            28 -> renderMemoryIntro()
            else -> renderVerifyEmailBanner()
        }
    }

    @Composable
    private fun renderEcuSummary() {
        val summary = payload as EcuScanSummary
        val expanded = extra as MutableState<Boolean>
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            val ecus = summary.results
            Text(
                "Calculateurs interrogés (" + ecus.size + ")",
                color = PrimaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            // Faulty units still answered, so they count as responded together with OK ones. The
            // silent figure comes from summary.countUnsupported(), not from this list.
            val responded = ecus.count { it.outcome is EcuOk || it.outcome is EcuFaulty }
            val refused = ecus.count { it.outcome is EcuRefused }
            Text(
                responded.toString() + " ont répondu · " + refused + " ont refusé · " + summary.countUnsupported() + " sans réponse",
                color = SecondaryText,
                fontSize = 12.sp
            )
            Text("Profil : " + summary.profileLabel, color = SecondaryText, fontSize = 11.sp)
            // The note only appears when at least one unit stayed silent.
            if (summary.countUnsupported() > 0) {
                Text(
                    "Un calculateur sans réponse n'est pas un calculateur sain : son adresse peut ne pas exister sur ce véhicule, ou votre boîtier peut ne pas savoir l'atteindre.",
                    color = SecondaryText,
                    fontSize = 11.sp,
                    lineHeight = 15.sp
                )
            }
            Text(
                if (expanded.value) "Masquer le détail" else "Voir le détail",
                Modifier.padding(top = 2.dp),
                color = Accent,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Per-unit rows are composed only while expanded is true. The label above only
            // reflects that flag.
            if (expanded.value) {
                for (ecu in ecus) {
                    EcuRow(ecu)
                }
            }
        }
    }

    @Composable
    private fun renderNoDongle() {
        val scanner = payload as DongleScanModel
        val state = extra as MutableState<*>
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(noDongleIcon(), null, Modifier.size(36.dp), tint = SecondaryText)
            Text(stringResource(R.string.scan_no_dongle_detected), color = PrimaryText, fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.scan_searching), color = SecondaryText, fontSize = 12.sp)
            Button(
                onClick = { retryDongleScan(scanner, state) },
                colors = ButtonDefaults.buttonColors(containerColor = Accent, contentColor = Color.White),
                content = ScanSlots.retryLabel
            )
        }
    }

    @Composable
    private fun renderShopConfig() {
        // The count is truncated to an Int for the string argument. For example, 12.9 shows as 12.
        val catalogCount = payload as State<Number>
        val dialogVisible = extra as MutableState<Boolean>
        Column(Modifier.padding(16.dp)) {
            Text(
                stringResource(R.string.admin_config_section_shop),
                color = Color(0xFF0D2137),
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(R.string.admin_config_catalog_count, catalogCount.value.toInt()),
                color = Color(0xFF555555),
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = { dialogVisible.value = true },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFCC2200)),
                content = AdminConfigSlots.catalogButtonLabel
            )
        }
    }

    @Composable
    private fun renderPartnerCard() {
        val partner = payload as Partner
        val viewModel = extra as AdminConfigViewModel
        Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Only the type "garage" gets the wrench. Every other type value shows the shop icon.
            Text(
                (if (partner.partnerType == "garage") "🔧" else "🏪") + " " + partner.name,
                fontWeight = FontWeight.SemiBold
            )
            Text(partner.city + " • " + partner.partnerType)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.admin_config_partner_active))
                Spacer(Modifier.width(6.dp))
                Switch(checked = partner.isActive, onCheckedChange = { setPartnerActive(viewModel, partner, it) })
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.admin_config_partner_certified))
                Spacer(Modifier.width(6.dp))
                Switch(checked = partner.isCertified, onCheckedChange = { setPartnerCertified(viewModel, partner, it) })
            }
            if (partner.isCertified) {
                Text(
                    stringResource(R.string.admin_config_partner_certified_label),
                    color = Color(0xFFFFD54F),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    @Composable
    private fun renderActiveModel() {
        val config = payload as State<AiModelConfig>
        val viewModel = extra as AdminConfigViewModel
        Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(stringResource(R.string.admin_config_active_model), fontWeight = FontWeight.Bold)
            // The model is read once per composition. The edit callback receives the value seen at
            // that moment.
            val model = config.value.kAiModel
            Text(model)
            Button(onClick = { editActiveModel(model, viewModel) }) {
                ModelButtonLabel(model)
            }
        }
    }

    @Composable
    private fun renderDigitalProduct(innerPadding: PaddingValues) {
        // A null payload renders the not-found screen. extra is only cast in the other branch, so
        // it need not be a Context when the product is missing.
        val product = payload as DigitalProduct?
        if (product == null) {
            Column(
                Modifier.fillMaxSize().padding(innerPadding).background(ScreenBackground, RectangleShape),
                verticalArrangement = Arrangement.Center
            ) {
                Text("Produit numérique introuvable", Modifier.padding(16.dp))
            }
        } else {
            val context = extra as Context
            Column(
                Modifier.fillMaxSize()
                    .padding(innerPadding)
                    .background(ScreenBackground, RectangleShape)
                    .verticalScroll(rememberScrollState())
            ) {
                ProductImage(
                    product.imageUrl,
                    product.name,
                    Modifier.fillMaxWidth().height(240.dp),
                    painterResource(R.drawable.ic_product_placeholder),
                    painterResource(R.drawable.ic_product_placeholder)
                )
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        product.name,
                        color = PrimaryText,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        val version = product.version
                        // The version chip is omitted for a null or blank version. The file type
                        // badge always shows.
                        if (version != null && version.isNotBlank()) {
                            AssistChip(onClick = {}, label = { DigitalProductVersionLabel(product) })
                        }
                        FileTypeBadge(product.fileType)
                    }
                    Text(product.description, color = PrimaryText)
                    Text(
                        "Compatibilité",
                        color = PrimaryText,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        compatibilityItems(product)
                    }
                    Text(
                        "Fichier : " + product.fileType.uppercase(Locale.ROOT) + " - " + product.fileSizeMb + " Mo",
                        color = SecondaryText
                    )
                    // Whole francs, French grouping
                    val priceFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
                    // With no fraction digits the amount is rounded (NumberFormat defaults to
                    // half-even). For example, 15000 prints with a French group separator as "15
                    // 000".
                    priceFormat.maximumFractionDigits = 0
                    Text(
                        priceFormat.format(product.price) + "\u00a0FCFA",
                        color = PrimaryText,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Card(
                        Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFF1F3F5)),
                        content = DigitalProductSlots.cardContent
                    )
                    Button(
                        onClick = { app.catalog.ui.WhatsAppLauncher(context, 0)(product) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = product.stock != 0,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Accent,
                            contentColor = Color.White,
                            disabledContainerColor = SecondaryText.copy(alpha = 0.35f)
                        ),
                        content = DigitalProductSlots.buttonLabel
                    )
                }
            }
        }
    }

    @Composable
    private fun renderShopProduct(innerPadding: PaddingValues) {
        // Same contract as the digital product page: null means not found, and extra is a Context
        // only when a product is present.
        val product = payload as ShopProduct?
        if (product == null) {
            Column(
                Modifier.fillMaxSize().padding(innerPadding).background(ScreenBackground, RectangleShape),
                verticalArrangement = Arrangement.Center
            ) {
                Text("Produit introuvable", Modifier.padding(16.dp))
            }
        } else {
            val context = extra as Context
            Column(
                Modifier.fillMaxSize()
                    .padding(innerPadding)
                    .background(ScreenBackground, RectangleShape)
                    .verticalScroll(rememberScrollState())
            ) {
                ProductImage(
                    product.imageUrl,
                    product.name,
                    Modifier.fillMaxWidth().height(240.dp),
                    painterResource(R.drawable.ic_product_placeholder),
                    painterResource(R.drawable.ic_product_placeholder)
                )
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        product.name,
                        color = PrimaryText,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Text(product.brand, color = SecondaryText)
                    // Whole francs, French grouping
                    val priceFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
                    priceFormat.maximumFractionDigits = 0
                    Text(
                        priceFormat.format(product.price) + "\u00a0FCFA",
                        color = PrimaryText,
                        fontWeight = FontWeight.Bold
                    )
                    Text(product.description, color = PrimaryText)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        AssistChip(onClick = {}, label = { ShopProductChipLabel(product, 0) })
                        AssistChip(onClick = {}, label = { ShopProductChipLabel(product, 1) })
                    }
                    Spacer(Modifier.height(4.dp))
                    Button(
                        onClick = { orderShopProduct(product, context) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = product.stock > 0,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Accent,
                            contentColor = Color.White,
                            disabledContainerColor = SecondaryText.copy(alpha = 0.35f)
                        ),
                        content = ShopProductSlots.buttonLabel
                    )
                }
            }
        }
    }

    @Composable
    private fun renderDigitalProductCard() {
        val product = payload as DigitalProduct
        val onClick = extra as () -> Unit
        Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ProductImage(
                product.imageUrl,
                product.name,
                Modifier.fillMaxWidth().height(105.dp),
                painterResource(R.drawable.ic_product_placeholder),
                painterResource(R.drawable.ic_product_placeholder)
            )
            FileTypeLabel(product.fileType)
            // -1 means unlimited stock
            if (product.stock == -1) {
                StockBadge(stringResource(R.string.shop_stock_unlimited), Color(0xFF2E7D32))
            } else if (product.stock == 0) {
                StockBadge(stringResource(R.string.shop_stock_unavailable), Danger)
            }
            Text(
                product.name,
                color = PrimaryText,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            CompatibilityRow(product.compatibility)
            Text(
                stringResource(R.string.shop_file_size, product.fileSizeMb.toString()),
                color = SecondaryText,
                style = MaterialTheme.typography.bodySmall
            )
            Text(formatPrice(product.price), color = PrimaryText, fontWeight = FontWeight.Bold)
            // The spacer takes the leftover height so the order button sits at the bottom of the
            // card.
            Spacer(Modifier.weight(1f))
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = product.stock != 0,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Accent,
                    contentColor = Color.White,
                    disabledContainerColor = SecondaryText.copy(alpha = 0.35f),
                    disabledContentColor = Color.White
                ),
                content = ProductCardSlots.digitalButtonLabel
            )
        }
    }

    @Composable
    private fun renderProductCard() {
        val product = payload as ShopProduct
        val onClick = extra as () -> Unit
        Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ProductImage(
                product.imageUrl,
                product.name,
                Modifier.fillMaxWidth().height(110.dp),
                painterResource(R.drawable.ic_product_placeholder),
                painterResource(R.drawable.ic_product_placeholder)
            )
            // Uses the same threshold as the button below: the out-of-stock chip shows exactly
            // when ordering is disabled.
            if (product.stock <= 0) {
                AssistChip(
                    onClick = {},
                    label = ProductCardSlots.outOfStockLabel,
                    enabled = false,
                    colors = AssistChipDefaults.assistChipColors(
                        disabledContainerColor = Danger,
                        disabledLabelColor = Color.White
                    )
                )
            }
            Text(
                product.name,
                color = PrimaryText,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(formatPrice(product.price), color = PrimaryText, fontWeight = FontWeight.Bold)
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = product.stock > 0,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Accent,
                    contentColor = Color.White,
                    disabledContainerColor = SecondaryText.copy(alpha = 0.35f),
                    disabledContentColor = Color.White
                ),
                content = ProductCardSlots.shopButtonLabel
            )
        }
    }

    @Composable
    private fun renderVehicleForm() {
        VehicleFormSection(payload as VehicleFormState, extra as VehicleFormActions)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SingleChoiceSegmentedButtonRowScope.renderTransmissionChoice() {
        // extra holds the selected value the buttons reflect. payload is the partial state handed
        // to selectTransmission alongside it.
        val transmission = extra as MutableState<String?>
        val partial = payload as MutableState<String?>
        // Stored values are the English keys. Only the second element of each pair is shown.
        val options = listOf("manual" to "Manuelle", "automatic" to "Automatique", "cvt" to "CVT")
        options.forEachIndexed { index, option ->
            SegmentedButton(
                selected = transmission.value == option.first,
                onClick = { selectTransmission(option, transmission, partial) },
                shape = SegmentedButtonDefaults.itemShape(index, 3),
                label = { Text(option.second) }
            )
        }
    }

    @Composable
    private fun renderSwipeVehicle() {
        VehicleRow(payload as VehicleModel, extra as () -> Unit)
    }

    @Composable
    private fun renderInspectionChecklist() {
        SectionTitle("✅ Check-liste d'inspection")
        val assessment = payload as BuyingAssessmentModel
        val checks = extra as SnapshotStateMap<String, Boolean>
        // A spacer follows every category, the last one included. The fragment emits into the
        // caller's layout without its own container.
        for (category in assessment.output.inspectionChecklist) {
            InspectionCategoryCard(category, checks)
            Spacer(Modifier.height(8.dp))
        }
    }

    @Composable
    private fun renderInspectionJustification() {
        val assessment = payload as BuyingAssessmentModel
        val navigator = extra as Navigator
        InspectionJustificationCard(assessment.output.inspectionJustification) {
            ActionDispatcher(2, navigator, assessment)()
        }
    }

    @Composable
    private fun renderInspectionCategory() {
        val category = payload as InspectionCategory
        val checks = extra as MutableMap<String, Boolean>
        Column {
            category.points.forEachIndexed { index, point ->
                // One check state per point, keyed by category and position
                val key = category.category + "_" + index
                Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
                    // A missing key reads as unchecked, because the null lookup result is not ==
                    // true.
                    Checkbox(checked = checks[key] == true, onCheckedChange = { checks[key] = it })
                    Column(Modifier.weight(1f)) {
                        // Only "critical" and "nice_to_know" are matched. Any other severity,
                        // including null-like or new values, shows orange.
                        val severityIcon = when (point.severity) {
                            "critical" -> "🔴"
                            "nice_to_know" -> "⚪"
                            else -> "🟠"
                        }
                        // The label and severity share one line. Unrecognised severities fall to
                        // the orange marker.
                        Text(severityIcon + " " + point.label, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                        // The how-to-check line is dropped when blank, so points without
                        // instructions show only their label.
                        if (point.howToCheck.isNotBlank()) {
                            Text(point.howToCheck, color = Color(0xFF5A6B7D), fontSize = 11.sp)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun renderCertificationBanner() {
        val justification = payload as String?
        val onClick = extra as () -> Unit
        Column(Modifier.padding(16.dp)) {
            Text("🔧 Inspection certifiée recommandée", color = Color(0xFFFF6B00), fontWeight = FontWeight.Bold)
            // A null justification still composes an empty text line.
            Text(justification ?: "", color = Color(0xFF5A6B7D), fontSize = 12.sp)
            Spacer(Modifier.height(12.dp))
            Button(
                onClick = onClick,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF6B00)),
                content = CertificationSlots.buttonLabel
            )
        }
    }

    @Composable
    private fun renderCarnetQr() {
        val qr = payload as Bitmap?
        val dataPayload = extra as VehicleCarnetQrPayload
        Column(
            Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Ce QR contient :", color = TitleText, style = MaterialTheme.typography.titleSmall)
            val summary = buildString {
                append(dataPayload.brand)
                append(' ')
                append(dataPayload.model)
                // A null or non-positive year is left out. For example, year 2015 appends "
                // (2015)" after the brand and model.
                if ((dataPayload.year ?: 0) > 0) {
                    append(" (" + dataPayload.year + ")")
                }
                // VIN and plate lines each end with their own newline, so the event count is
                // always the last line.
                append('\n')
                if (dataPayload.vin.isNotBlank()) {
                    append("VIN : " + dataPayload.vin + "\n")
                }
                val plate = dataPayload.plate
                if (!plate.isNullOrBlank()) {
                    append("Plaque : " + dataPayload.plate + "\n")
                }
                append(dataPayload.events.size.toString() + " événement(s) récent(s)")
            }
            Text(
                summary,
                color = SecondaryText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            // Without a bitmap only the text summary and validity note are shown.
            if (qr != null) {
                Image(
                    bitmap = qr.asImageBitmap(),
                    contentDescription = "QR transfert carnet",
                    modifier = Modifier.size(260.dp)
                )
            }
            Text(
                "Valide 24 h · scannable par tout technicien MecaScan Pro",
                color = SecondaryText,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }

    @Composable
    private fun renderVehicleSelection(padding: PaddingValues) {
        val dataPayload = payload as CarnetShareViewModel
        val onSelectVehicle = extra as State<CarnetShareState>
        // The outer padding stays fixed while the inner 16dp scrolls with the content.
        Column(
            Modifier.fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Montrez ce QR à un technicien MecaScan Pro pour transférer l'historique récent de votre carnet.",
                color = SecondaryText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(16.dp))
            // The picker only appears when there is more than one vehicle to choose from.
            if (onSelectVehicle.value.vehicles.size > 1) {
                VehiclePicker(
                    onSelectVehicle.value.vehicles,
                    onSelectVehicle.value.selectedVehicleId,
                    dataPayload::selectVehicle
                )
                Spacer(Modifier.height(12.dp))
            }
            // Loading takes precedence over an error, and an error over a payload. With none of
            // them set, nothing is shown below the picker.
            if (onSelectVehicle.value.isLoading) {
                CircularProgressIndicator(color = Accent)
            } else if (onSelectVehicle.value.error != null) {
                Text(
                    onSelectVehicle.value.error ?: "",
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))
                OutlinedButton(onClick = { retryCarnetShare(dataPayload) }, content = CarnetShareSlots.retryLabel)
            } else if (onSelectVehicle.value.payload != null) {
                CarnetQrCard(onSelectVehicle.value.payload!!) { refreshCarnetQr(dataPayload) }
            }
        }
    }

    @Composable
    private fun renderReportList(padding: PaddingValues) {
        val dataPayload = payload as ReportsViewModel
        val uiState = extra as State<InboxState>
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val value = uiState.value) {
                is InboxLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = Accent)
                is InboxEmpty -> Column(
                    Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Filled.Inbox, null, Modifier.size(64.dp), tint = SecondaryText)
                    Spacer(Modifier.height(16.dp))
                    Text("Aucun rapport reçu", color = PrimaryText, style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Scannez un QR de certification\npour recevoir votre premier rapport.",
                        color = SecondaryText,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                is InboxLoaded -> LazyColumn(
                    Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    reportItems(value, dataPayload)
                }
                is InboxError -> Text(
                    value.message,
                    Modifier.align(Alignment.Center).padding(24.dp),
                    color = Color(0xFFC62828),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    private fun renderReportStatus() {
        val dataPayload = payload as ReportStatus
        val viewModel = extra as ReportsViewModel
        val received = dataPayload.existing
        Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Both outcomes show a check mark. received only switches the wording to say the
            // report was already there.
            Text(
                if (received) "✓ Rapport déjà reçu" else "✓ Rapport reçu",
                color = Color(0xFF16A34A),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.size(16.dp))
            Button(
                onClick = { closeReceivedReport(viewModel, dataPayload) },
                colors = ButtonDefaults.buttonColors(containerColor = Accent),
                content = InboxSlots.confirmLabel
            )
        }
    }

    @Composable
    private fun renderSummaryCard() {
        val dataPayload = payload as ReportFailure
        val scanModel = extra as ReportScanModel
        Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(dataPayload.message, color = Color(0xFFC62828), textAlign = TextAlign.Center)
            Spacer(Modifier.size(16.dp))
            Button(
                onClick = { retryReport(scanModel) },
                colors = ButtonDefaults.buttonColors(containerColor = Accent),
                content = InboxSlots.retryLabel
            )
        }
    }

    @Composable
    private fun renderSoftVehicleCard() {
        // Here uiState is the row's click handler and onActiveVehicle the chosen vehicle, null
        // when none is selected.
        val uiState = payload as () -> Unit
        val onActiveVehicle = extra as VehicleModel?
        Row(
            Modifier.fillMaxWidth().clickable(onClick = uiState).padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(carIcon(), null, tint = Accent)
                if (onActiveVehicle == null) {
                    Text("Choisir un véhicule", color = Accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                } else {
                    // A blank plate adds no suffix. For example, plate "AB-123" gives " — AB-123".
                    val plate = onActiveVehicle.plate.takeUnless { it.isBlank() }
                    val plateSuffix = plate?.let { " — $it" } ?: ""
                    Text(
                        (onActiveVehicle.brand + " " + onActiveVehicle.model + " " + onActiveVehicle.year).trim() + plateSuffix,
                        color = PrimaryText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2
                    )
                }
            }
            Icon(changeIcon(), "Changer", tint = SecondaryText)
        }
    }

    @Composable
    private fun ColumnScope.renderGlassCard() {
        val dataPayload = payload as String
        // The caller's content runs in the same ColumnScope, directly below the title.
        val content = extra as @Composable ColumnScope.() -> Unit
        Text(
            dataPayload,
            Modifier.padding(bottom = 10.dp),
            color = PrimaryText,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        content()
    }

    @Composable
    private fun renderOptionalText(padding: PaddingValues) {
        val entries = payload as State<*>
        val dataPayload = extra as State<String?>
        Column(Modifier.fillMaxSize().padding(padding).padding(8.dp)) {
            val message = dataPayload.value
            // The message line is only composed when non-null. The list below is always shown.
            if (message != null) {
                Text(message)
            }
            LazyColumn {
                stateItems(entries)
            }
        }
    }

    @Composable
    private fun renderPartnerForm(padding: PaddingValues) {
        val viewModel = payload as PartnerRequestViewModel
        val onSubmit = extra as State<PartnerRequestState>
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            // Each field shows the state value and reports edits to the view model, so typed text
            // only appears once the state has been updated.
            OutlinedTextField(
                onSubmit.value.partnerWorkspaceId,
                viewModel::updatePartnerWorkspaceId,
                Modifier.fillMaxWidth(),
                label = PartnerRequestSlots.workspaceIdLabel
            )
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                onSubmit.value.title,
                viewModel::updateTitle,
                Modifier.fillMaxWidth(),
                label = PartnerRequestSlots.titleLabel
            )
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                onSubmit.value.description,
                viewModel::updateDescription,
                Modifier.fillMaxWidth(),
                label = PartnerRequestSlots.descriptionLabel,
                minLines = 4
            )
            val error = onSubmit.value.error
            if (error != null) {
                Spacer(Modifier.height(8.dp))
                Text(error)
            }
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = viewModel::submit,
                modifier = Modifier.fillMaxWidth(),
                enabled = !onSubmit.value.loading
            ) {
                SubmitButtonLabel(onSubmit)
            }
        }
    }

    @Composable
    private fun renderTroubleSummary() {
        val faultCodes = payload as List<*>
        val dataPayload = extra as String
        Column(Modifier.padding(16.dp)) {
            Text(
                "Ce code contient uniquement votre diagnostic :",
                color = PrimaryText,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "• Codes panne : " + faultCodes.joinToString(", "),
                color = SecondaryText,
                style = MaterialTheme.typography.bodySmall
            )
            Text("• Urgence : " + dataPayload, color = SecondaryText, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(8.dp))
            Text(
                "Aucune donnée personnelle n'est partagée.",
                color = SecondaryText,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    @Composable
    private fun renderConnectionState(padding: PaddingValues) {
        val onRetry = payload as () -> Unit
        val uiState = extra as State<ConnectState>
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Connected renders nothing, so the centred column stays empty in that state.
            when (val value = uiState.value) {
                is Connecting -> {
                    CircularProgressIndicator(Modifier.size(48.dp), color = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.height(16.dp))
                    Text(
                        "Connexion en cours...",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                is ConnectFailed -> {
                    Text(
                        value.message,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(Modifier.height(24.dp))
                    Button(onClick = onRetry, content = ConnectSlots.retryLabel)
                }
                is Connected -> {}
            }
        }
    }

    @Composable
    private fun renderResourceState(padding: PaddingValues) {
        val uiState = payload as State<ResourcesState>
        when (val value = uiState.value) {
            is ResourcesLoading -> Box(
                Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
            is ResourcesEmpty -> Column(
                Modifier.fillMaxSize().padding(padding).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Aucune ressource disponible", color = SecondaryText, fontSize = 16.sp)
            }
            is ResourcesContent -> {
                val article = value.selectedBodyMd
                // A present article replaces the list. extra is cast to ResourcesViewModel only in
                // the list branch, so it is unused otherwise.
                if (article != null) {
                    Column(
                        Modifier.fillMaxSize()
                            .padding(padding)
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp)
                    ) {
                        RichText(
                            article,
                            Modifier.fillMaxWidth(),
                            style = TextStyle(color = PrimaryText, fontSize = 15.sp)
                        )
                    }
                } else {
                    val viewModel = extra as ResourcesViewModel
                    ResourceList(
                        value.items,
                        value.accountEmail,
                        value.appVersion,
                        { ScreenCallback(viewModel, 5)(it) },
                        Modifier.padding(padding)
                    )
                }
            }
        }
    }

    @Composable
    private fun renderMemoryIntro() {
        val onRecord = payload as () -> Unit
        val onNotLater = extra as () -> Unit
        Column(Modifier.padding(16.dp)) {
            Text("La mémoire commence ici", color = PrimaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(6.dp))
            Text("Notez la dernière vidange. Deux minutes, sans dongle.", color = SecondaryText, fontSize = 13.sp)
            Spacer(Modifier.height(12.dp))
            PrimaryButton("Enregistrer la dernière vidange", onRecord)
            Row(
                Modifier.fillMaxWidth().padding(top = 4.dp),
                horizontalArrangement = Arrangement.End
            ) {
                Text(
                    "Plus tard",
                    Modifier.clickable(onClick = onNotLater).padding(8.dp),
                    color = Accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }

    @Composable
    private fun renderVerifyEmailBanner() {
        val onResend = payload as () -> Unit
        val onSkip = extra as () -> Unit
        Column(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.home_verify_email_banner), color = PrimaryText, fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    stringResource(R.string.home_verify_email_resend),
                    Modifier.clickable(onClick = onResend),
                    color = Accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    stringResource(R.string.home_acq_skip),
                    Modifier.clickable(onClick = onSkip),
                    color = SecondaryText,
                    fontSize = 13.sp
                )
            }
        }
    }
}
