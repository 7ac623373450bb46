/*
 * Builds a Jetpack Compose admin dashboard from two data sources: counters collected from
 * SettingsViewModel flows, and aggregates that ComposeHelpers.load fetches once from Firestore and
 * writes into local remembered state. AdminScreen holds that state and the selected tab, then
 * hands slices of it to section composables. Every section is built from the same two containers,
 * KpiCard for one headline number and SectionCard for a titled block. Series data goes to two Vico
 * chart wrappers, which show a centred placeholder text when there is nothing to plot. The opt-in
 * above is needed because FlowRow, which lays out every grid of cards here, is an experimental
 * layout API.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package admin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nordedex.congo.R
import com.google.firebase.firestore.FirebaseFirestore
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberColumnCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.common.component.rememberLineComponent
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLine
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.compose.common.vicoTheme
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import com.patrykandpatrick.vico.core.cartesian.layer.ColumnCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.common.shape.CorneredShape
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Used as the screen background behind all the cards, not for warnings.
 */
val warningColor = Color(0xFFF4F6F8)

val cardBackground = Color.White

/**
 * Used as the thin border colour of every card and as the divider line in BrandList, not for
 * titles.
 */
val titleColor = Color(0xFFE2E8F0)

val labelColor = Color(0xFF0F172A)

/**
 * Used as the muted secondary text colour, for KPI titles, the StatusRow dot, placeholders and
 * table cells, not for success states.
 */
val successColor = Color(0xFF64748B)

val subtitleColor = Color(0xFF1976D2)

val bannerColor = Color(0xBBFFFFFF)

val accentColor = Color(0xFFF97316)

val positiveColor = Color(0xFF10B981)

val dangerColor = Color(0xFFEF4444)

val EMPTY_INT = 0

/**
 * Root admin screen. showDialog controls whether the two action buttons are shown. onConfirm and
 * onRefresh run only after the user presses OK in the matching AlertDialog, never directly from
 * the buttons.
 */
@Composable
fun AdminScreen(
    showDialog: Boolean,
    onConfirm: () -> Unit,
    onRefresh: () -> Unit,
    viewModel: SettingsViewModel = viewModel(),
) {
    // Plain remember, not rememberSaveable, so the tab and both dialog flags go back to their
    // defaults when the screen leaves composition.
    var selectedTab by remember { mutableStateOf(AdminTab.OVERVIEW) }
    var showConfirm by remember { mutableStateOf(false) }
    var showRefresh by remember { mutableStateOf(false) }
    // These view-model values are live StateFlows and recompose the screen whenever they change.
    // The Firestore-backed values below are fetched only once.
    val activeUsers   by viewModel.activeUsers.collectAsState()
    val scansToday    by viewModel.scansToday.collectAsState()
    val aiReports     by viewModel.aiReports.collectAsState()
    val revenueTotal  by viewModel.revenueTotal.collectAsState()
    val revenueMonth  by viewModel.revenueMonth.collectAsState()
    val comptaEnabled by viewModel.comptaEnabled.collectAsState()
    val comptaCount   by viewModel.comptaCount.collectAsState()
    val vehicleStats  by viewModel.vehicleStats.collectAsState()
    // Remembered so recompositions reuse one Firestore handle instead of looking it up again on
    // every pass.
    val db          = remember { FirebaseFirestore.getInstance() }

    // Starts true so the spinner shows until load reports through loadingState. A recomposition
    // during loading therefore never renders sections with the zeroed defaults.
    var busy          by remember { mutableStateOf(true) }
    var loadError     by remember { mutableStateOf<String?>(null) }
    // The zero and empty defaults only matter if load never calls the matching setter. The
    // sections then render zeros and empty lists rather than crashing.
    var stats         by remember { mutableStateOf(OverviewStats(0, 0f, 0, 0, 0, 0, 0, 0, emptyList(), 0f, 0f)) }
    var dtcEntries    by remember { mutableStateOf(0) }
    var confidenceAvg by remember { mutableStateOf(0f) }
    var ragDocs       by remember { mutableStateOf(0) }
    var ragChunks     by remember { mutableStateOf(0) }
    var ragQueries    by remember { mutableStateOf(0) }
    var topDtc        by remember { mutableStateOf<List<String>>(emptyList()) }
    var topOilBrand   by remember { mutableStateOf<Map<String, Any>>(emptyMap()) }
    var topOilGrade   by remember { mutableStateOf<List<String>>(emptyList()) }
    var perGrade      by remember { mutableStateOf<List<String>>(emptyList()) }
    var revenue       by remember { mutableStateOf(RevenueStats(0L, 0L, 0f, 0L, emptyList(), 0, 0)) }
    var chartStats    by remember { mutableStateOf(AcquisitionStats(emptyMap(), 0f, 0f, 0, 0, null, 0f, 0f)) }
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine.
    val loadErrorMsg = stringResource(R.string.admin_load_error)

    // Keyed on Unit, so loading runs once each time AdminScreen enters composition and not on
    // recomposition. Every callback writes into remembered state, so each value load delivers
    // recomposes only the readers of that state.
    LaunchedEffect(Unit) {
        ComposeHelpers.load(
            db           = db,
            loadingState = { busy = it },
            errorState   = { loadError = it },
            onOverview   = { stats = it },
            onDtcEntries = { dtcEntries = it },
            onConfidence = { confidenceAvg = it },
            onRagDocs    = { ragDocs = it },
            onRagChunks  = { ragChunks = it },
            onRagQueries = { ragQueries = it },
            onTopDtc     = { topDtc = it },
            onOilBrand   = { topOilBrand = it },
            onOilGrade   = { topOilGrade = it },
            onPerGrade   = { perGrade = it },
            onRevenue    = { revenue = it },
            onChartStats = { chartStats = it },
            errorMsg     = loadErrorMsg,
        )
    }

    // Modifier order matters here. The background is drawn before the Scaffold padding so the grey
    // fills behind the insets. The scroll sits inside that padding so content never slides under
    // the bottom bar, and the final 16dp is padding inside the scrolling content.
    Scaffold(
        bottomBar = {
            NavigationBar(containerColor = cardBackground) {
                // One item per AdminTab entry, labelled with the raw enum name and with an empty
                // icon slot.
                AdminTab.entries.forEach { tab ->
                    NavigationBarItem(
                        selected = selectedTab == tab,
                        onClick = { selectedTab = tab },
                        icon = { },
                        label = { Text(tab.name, fontSize = 11.sp) },
                    )
                }
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(warningColor)
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The two buttons only raise the dialog flags. The actual callbacks wait for
            // confirmation below.
            if (showDialog) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { showConfirm = true }) { Text("\u2713", color = subtitleColor) }
                    TextButton(onClick = { showRefresh = true }) { Text("\u21bb", color = subtitleColor) }
                }
            }
            when {
                // The branch order gives priority: the spinner while busy, then the error text,
                // then the tab content. A set loadError hides every section, including the
                // view-model values.
                busy -> CircularProgressIndicator(color = subtitleColor)
                loadError != null -> Text(loadError.orEmpty(), color = dangerColor, fontSize = 13.sp)
                // OVERVIEW shows usage and acquisition. Every other tab, however many AdminTab
                // has, falls through to the same else block.
                selectedTab == AdminTab.OVERVIEW -> {
                    UsageSection(stats, activeUsers, scansToday, aiReports)
                    KpiOverview(chartStats)
                }
                else -> {
                    // These four sections are emitted straight into the scrolling Column, so its
                    // 16dp spacing separates them.
                    DtcKpiSection(dtcEntries, confidenceAvg, ragDocs, ragChunks, ragQueries, topDtc)
                    OilChartsSection(topOilBrand, topOilGrade, perGrade)
                    RevenueSection(revenue, revenueTotal, revenueMonth, comptaEnabled, comptaCount)
                    VehiclesSection(vehicleStats)
                }
            }
        }
        // The dialogs are placed outside the scrolling Column, inside the Scaffold content. A
        // dismiss by tapping outside the dialog or by Cancel only clears the flag and never calls
        // the callback.
        if (showConfirm) {
            AlertDialog(
                onDismissRequest = { showConfirm = false },
                confirmButton = {
                    TextButton(onClick = { showConfirm = false; onConfirm() }) { Text(stringResource(android.R.string.ok)) }
                },
                dismissButton = {
                    TextButton(onClick = { showConfirm = false }) { Text(stringResource(android.R.string.cancel)) }
                },
            )
        }
        // Same pattern as the confirm dialog, but pressing OK calls onRefresh.
        if (showRefresh) {
            AlertDialog(
                onDismissRequest = { showRefresh = false },
                confirmButton = {
                    TextButton(onClick = { showRefresh = false; onRefresh() }) { Text(stringResource(android.R.string.ok)) }
                },
                dismissButton = {
                    TextButton(onClick = { showRefresh = false }) { Text(stringResource(android.R.string.cancel)) }
                },
            )
        }
    }
}

/**
 * Acquisition KPI grid followed by a per-source list. The grid has four fixed cards plus an
 * optional CPI card.
 */
@Composable
fun KpiOverview(stats: AcquisitionStats) {
    // maxItemsInEachRow = 2 together with weight(1f) splits each row evenly. widthIn(min = 140.dp)
    // keeps cards readable on narrow screens. With five cards the last row holds one card, which
    // the weight stretches across the row.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        maxItemsInEachRow = 2,
    ) {
        // formatPercent does not scale its input, so the retention and link-rate fields must
        // already be percentages, for example 42.0 and not 0.42.
        KpiCard(
            title = stringResource(R.string.admin_kpi_retention_j7),
            value = formatPercent(stats.retentionJ7),
            subtitle = stringResource(R.string.admin_kpi_retention_j7_sub),
            modifier = Modifier.weight(1f).widthIn(min = 140.dp)
        )
        KpiCard(
            title = stringResource(R.string.admin_kpi_retention_j30),
            value = formatPercent(stats.retentionJ30),
            subtitle = stringResource(R.string.admin_kpi_retention_j30_sub),
            modifier = Modifier.weight(1f).widthIn(min = 140.dp)
        )
        KpiCard(
            title = stringResource(R.string.admin_kpi_link_rate),
            value = formatPercent(stats.linkRate),
            subtitle = stringResource(
                R.string.admin_kpi_link_rate_sub,
                stats.accountLinked, stats.tryWithoutAccount
            ),
            modifier = Modifier.weight(1f).widthIn(min = 140.dp)
        )
        KpiCard(
            title = stringResource(R.string.admin_kpi_try_without),
            value = stats.tryWithoutAccount.toString(),
            subtitle = stringResource(R.string.admin_kpi_try_without_sub),
            modifier = Modifier.weight(1f).widthIn(min = 140.dp)
        )
        // The CPI card appears only when cpiCfa is non-null, so the grid has four or five cards.
        // The value goes through toLong so formatNumber can group it, then gets the " F" suffix.
        stats.cpiCfa
            ?.let { cpi ->
                KpiCard(
                    title = stringResource(R.string.admin_kpi_cpi),
                    value = "${formatNumber(cpi.toLong())} F",
                    subtitle = stringResource(R.string.admin_kpi_cpi_sub),
                    modifier = Modifier.weight(1f).widthIn(min = 140.dp)
                )
            }
    }
    // Each source is rendered with toString. Its textual form comes straight from the element type
    // and is not formatted here.
    SectionCard(stringResource(R.string.admin_acquisition_by_source), Modifier.fillMaxWidth()) {
        stats.bySource.forEach { Text(it.toString(), color = labelColor, fontSize = 13.sp) }
    }
}

/**
 * Titled card container used by most sections. The caller's modifier is applied first, so weight
 * and width constraints size the box before the background, border and inner padding are drawn.
 */
@Composable
fun SectionCard(title: String, modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier
            .background(cardBackground, RoundedCornerShape(12.dp))
            .border(0.5.dp, titleColor, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Text(title, modifier = Modifier.padding(bottom = 16.dp), color = labelColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        content()
    }
}

/**
 * Headline-number card with the same frame as SectionCard: title on top, large value, then
 * subtitle. There is no default modifier, so every caller has to pass its own sizing.
 */
@Composable
fun KpiCard(title: String, value: String, subtitle: String, modifier: Modifier) {
    Column(
        modifier = modifier
            .background(cardBackground, RoundedCornerShape(12.dp))
            .border(0.5.dp, titleColor, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Text(title, color = successColor, fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
        Text(value, modifier = Modifier.padding(vertical = 4.dp), color = accentColor, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Text(subtitle, color = positiveColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * List row with a small dot, a title and value stacked beside it, and a fixed pill label pushed to
 * the far right by SpaceBetween.
 */
@Composable
fun StatusRow(title: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(8.dp).background(successColor, CircleShape))
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Text(title, color = labelColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                Text(value, modifier = Modifier.padding(top = 2.dp), color = successColor, fontSize = 11.sp)
            }
        }
        // The pill text comes from a fixed string resource and does not depend on either argument.
        Text(
            stringResource(R.string.admin_status_ref),
            modifier = Modifier
                .background(Color(0xFFF1F5F9), RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = successColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Groups digits with the French locale whatever the device locale is. For example, 1234567 prints
 * with space-style thousand separators instead of commas. A fresh NumberFormat is created on each
 * call.
 */
fun formatNumber(value: Long): String = NumberFormat.getNumberInstance(Locale.FRANCE).format(value)

/**
 * Rounds to one decimal without scaling. For example, 12.345 becomes 123.45, which rounds to 123
 * and divides back to 12.3, giving "12.3%". A whole number such as 5 prints as "5.0%" because the
 * result is a Float.
 */
fun formatPercent(value: Float): String = "${(value * 10).roundToInt() / 10.0f}%"

/**
 * Diagnostic-code and retrieval KPIs in a two-column grid, followed by the top codes as plain text
 * lines.
 */
@Composable
fun DtcKpiSection(dtcEntries: Int, confidenceAvg: Float, ragDocs: Int, ragChunks: Int, ragQueries: Int, topDtc: List<String>) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        maxItemsInEachRow = 2,
    ) {
        KpiCard(stringResource(R.string.admin_kpi_dtc_entries), "$dtcEntries", stringResource(R.string.admin_kpi_dtc_entries_sub), Modifier.weight(1f).widthIn(min = 140.dp))
        // Unlike formatPercent, this scales by 100 and rounds to a whole number, so confidenceAvg
        // is a fraction. For example, 0.876 becomes 87.6, which rounds to 88 and shows "88%".
        KpiCard(stringResource(R.string.admin_kpi_confidence), "${(100 * confidenceAvg).roundToInt()}%", stringResource(R.string.admin_kpi_confidence_sub), Modifier.weight(1f).widthIn(min = 140.dp))
        // Two counters share one card, shown as "docs / chunks", for example "12 / 340".
        KpiCard(stringResource(R.string.admin_kpi_rag_local), "$ragDocs / $ragChunks", stringResource(R.string.admin_kpi_rag_local_sub), Modifier.weight(1f).widthIn(min = 140.dp))
        KpiCard(stringResource(R.string.admin_kpi_usage), "$ragQueries", stringResource(R.string.admin_kpi_usage_sub), Modifier.weight(1f).widthIn(min = 140.dp))
    }
    SectionCard(stringResource(R.string.admin_top_dtc), Modifier.fillMaxWidth()) { topDtc.forEach { Text(it) } }
}

/**
 * Oil statistics in two side-by-side cards plus a full-width cross-tab card. All three render
 * their data as plain text lines.
 */
@Composable
fun OilChartsSection(brands: Map<String, Any>, grades: List<String>, combos: List<String>) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        maxItemsInEachRow = 2,
    ) {
        // Only the map keys are shown. The values in brands are not read.
        SectionCard(stringResource(R.string.admin_chart_oil_brands), Modifier.weight(1f).widthIn(min = 300.dp)) { brands.forEach { Text(it.key) } }
        SectionCard(stringResource(R.string.admin_chart_oil_grade), Modifier.weight(1f).widthIn(min = 300.dp)) { grades.forEach { Text(it) } }
    }
    SectionCard(stringResource(R.string.admin_chart_oil_cross), Modifier.fillMaxWidth()) { combos.forEach { Text(it) } }
}

/**
 * Overview usage block: an info banner, a three-column KPI grid, then the seven-day scans chart
 * next to a status card.
 */
@Composable
fun UsageSection(stats: OverviewStats, activeCount: Int, scans: Int, reportsSent: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFE0F2FE), RoundedCornerShape(8.dp))
                .border(1.dp, Color(0xFFBAE6FD), RoundedCornerShape(8.dp))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("\ud83d\udca1", modifier = Modifier.padding(end = 8.dp), fontSize = 16.sp)
            Text(stringResource(R.string.admin_kpi_banner), color = Color(0xFF0369A1), fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
        // Three cards per row here, unlike the two-column grids elsewhere. The 140dp minimum width
        // still forces wrapping on narrow screens.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = 3,
        ) {
            KpiCard(stringResource(R.string.admin_kpi_active_users), "$activeCount", stringResource(R.string.admin_kpi_active_users_sub, formatPercent(stats.dauDeltaPct)), Modifier.weight(1f).widthIn(min = 140.dp))
            KpiCard(stringResource(R.string.admin_kpi_scans), "${stats.totalScans}", stringResource(R.string.admin_kpi_scans_sub, scans), Modifier.weight(1f).widthIn(min = 140.dp))
            KpiCard(stringResource(R.string.admin_kpi_ai_reports), "$reportsSent", stringResource(R.string.admin_kpi_ai_reports_sub, stats.reportsFree, stats.reportsPaid), Modifier.weight(1f).widthIn(min = 140.dp))
        }
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            maxItemsInEachRow = 2,
        ) {
            // scans7d goes to the column chart. That chart falls back to the no-data text when
            // every value truncates to zero.
            SectionCard(stringResource(R.string.admin_chart_scans_7d), Modifier.weight(1f).widthIn(min = 300.dp)) {
                ChartSection(stats.scans7d, stringResource(R.string.admin_no_data_available))
            }
            SectionCard(stringResource(R.string.admin_cf_status_title), Modifier.weight(1f).widthIn(min = 300.dp)) { }
        }
    }
}

/**
 * Revenue KPIs, a monthly line chart and two counter cards. revenueTotal and revenueMonth come
 * from the view model, while the other figures come from the Firestore-loaded RevenueStats.
 */
@Composable
fun RevenueSection(stats: RevenueStats, revenueTotal: Long, revenueMonth: Long, showTrend: Boolean, budgetAnalyticsDaoCount: Int) {
    // Read so the expert-diagnostic counter below can be formatted with the device's primary
    // locale.
    val context = LocalContext.current
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        maxItemsInEachRow = 2,
    ) {
        KpiCard(stringResource(R.string.admin_kpi_revenue_total), "${formatNumber(revenueTotal)} F", stringResource(R.string.admin_kpi_revenue_total_sub), Modifier.weight(1f).widthIn(min = 140.dp))
        KpiCard(stringResource(R.string.admin_kpi_revenue_month), "${formatNumber(revenueMonth)} F", stringResource(R.string.admin_kpi_revenue_month_sub), Modifier.weight(1f).widthIn(min = 140.dp))
        KpiCard(stringResource(R.string.admin_kpi_conversion), formatPercent(stats.conversionPct), stringResource(R.string.admin_kpi_conversion_sub), Modifier.weight(1f).widthIn(min = 140.dp))
        KpiCard(stringResource(R.string.admin_kpi_avg_user), "${formatNumber(stats.avgPerActiveUser)} F", stringResource(R.string.admin_kpi_avg_user_sub), Modifier.weight(1f).widthIn(min = 140.dp))
        // This card appears only when showTrend is true, so the grid has four or five cards.
        if (showTrend) KpiCard(stringResource(R.string.admin_kpi_compta), "$budgetAnalyticsDaoCount", stringResource(R.string.admin_kpi_compta_sub), Modifier.weight(1f).widthIn(min = 140.dp))
    }
    SectionCard(stringResource(R.string.admin_chart_revenue_monthly), Modifier.fillMaxWidth()) {
        LineChartSection(stats.monthlyRevenue6, stringResource(R.string.admin_no_data_available))
    }
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        maxItemsInEachRow = 2,
    ) {
        // This count is grouped with the device's primary locale, not the fixed French locale used
        // by formatNumber for the other amounts.
        SectionCard(stringResource(R.string.admin_card_expertdiag), Modifier.weight(1f).widthIn(min = 300.dp)) {
            Text(
                NumberFormat.getNumberInstance(context.resources.configuration.locales[0]).format(stats.expertDiagClicks),
                color = accentColor,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
        }
        SectionCard(stringResource(R.string.admin_card_leads), Modifier.weight(1f).widthIn(min = 300.dp)) {
            Text("${stats.leadsEstimated}", color = accentColor, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Table-like view: a header row of brand names, then one row per model entry, with horizontal
 * scroll when the columns exceed the screen width.
 */
@Composable
fun BrandList(top5Brands: List<String>, topModels: ArrayList<List<String>>) {
    // The horizontal scroll is on the whole Column, so the header and the data rows scroll
    // together and stay aligned.
    Column(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .background(Color(0xFFF8FAFC), RoundedCornerShape(6.dp))
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Every header and data cell has a fixed 110dp width with 12dp spacing. That is what
            // lines the columns up without a grid layout.
            top5Brands.forEach { Text(it, modifier = Modifier.width(110.dp), color = labelColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold) }
        }
        // An empty topModels shows one placeholder line under the header. Otherwise each entry
        // becomes a row of cells followed by a divider.
        if (topModels.isEmpty()) Text(stringResource(R.string.admin_no_data_available), modifier = Modifier.padding(10.dp), color = successColor, fontSize = 12.sp)
        else topModels.forEach { entry ->
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) { entry.forEach { Text(it, modifier = Modifier.width(110.dp), color = successColor, fontSize = 12.sp) } }
            // Half-dp divider in the border colour, drawn after every data row, including the
            // last.
            Box(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(titleColor))
        }
    }
}

/**
 * Vehicle statistics from the view model. It shows a centred empty message only when both the
 * brand map and the vehicle rows are empty.
 */
@Composable
fun VehiclesSection(vehicleStats: VehicleLiveStats) {
    val topBrands = vehicleStats.brandsTop5
    // Converts each live row into a VehicleRow carrying brand, model, year and count.
    val rows = vehicleStats.topVehicleRows.map { VehicleRow(it.brand, it.model, it.year, it.count) }

    // If only one of the two sources has data, the cards still render, and the other card is left
    // empty.
    if (topBrands.isEmpty() && rows.isEmpty()) {
        Text(
            stringResource(R.string.admin_vehicles_empty),
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            color = Color(0xFF888888),
            textAlign = TextAlign.Center
        )
    } else {
        // keys and values of the same map iterate in matching order, so index i pairs each brand
        // name with its own count.
        val brandCounts = topBrands.values.toList()
        val brandNames = topBrands.keys.toList()
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            maxItemsInEachRow = 2,
        ) {
            SectionCard(stringResource(R.string.admin_chart_brands), Modifier.weight(1f).widthIn(min = 300.dp)) {
                // Each line reads "name : count", for example "Toyota : 42".
                brandNames.forEachIndexed { index, name -> Text("$name : ${brandCounts[index]}") }
            }
            SectionCard(stringResource(R.string.admin_chart_models), Modifier.weight(1f).widthIn(min = 300.dp)) {
                vehicleStats.topModels.forEach { Text(it.toString()) }
            }
        }
        // Only the brand of each row is displayed, although model, year and count are also mapped
        // above.
        SectionCard(stringResource(R.string.admin_table_top_vehicles), Modifier.fillMaxWidth()) { rows.forEach { Text(it.brand) } }
    }
}

/**
 * Column chart for a series. The second argument is the text shown in place of the chart when
 * there is nothing to plot.
 */
@Composable
fun ChartSection(monthly: List<Number>, revenueMonth: String) {
    // Draws only if some value is non-zero after toInt, which truncates. So [0, 0.5, 0.9] counts
    // as empty and shows the placeholder.
    if (monthly.any { it.toInt() != 0 }) {
        // The producer is remembered inside this branch. If the data later becomes all zero, the
        // producer is dropped and a new one is created on return.
        val modelProducer = remember { CartesianChartModelProducer() }
        // Keyed on the list, so the chart model is rebuilt whenever a list with different contents
        // arrives, and not on every recomposition.
        LaunchedEffect(monthly) {
            modelProducer.runTransaction { columnSeries { series(monthly) } }
        }
        // Each theme column colour becomes one series style with corners rounded at 40 percent.
        // The chart has a fixed height of 220dp.
        CartesianChartHost(
            rememberCartesianChart(
                rememberColumnCartesianLayer(
                    ColumnCartesianLayer.ColumnProvider.series(
                        vicoTheme.columnCartesianLayerColors.map { color ->
                            rememberLineComponent(fill(color), shape = CorneredShape.rounded(allPercent = 40))
                        }
                    )
                )
            ),
            modelProducer,
            Modifier.fillMaxWidth().height(220.dp),
        )
    } else {
        Box(modifier = Modifier.fillMaxWidth().height(140.dp), contentAlignment = Alignment.Center) {
            Text(revenueMonth, color = successColor, fontSize = 13.sp)
        }
    }
}

/**
 * Line-chart counterpart of ChartSection. It falls back to the placeholder only for an empty list,
 * so an all-zero series still draws a flat line.
 */
@Composable
fun LineChartSection(monthly: List<Number>, revenueMonth: String) {
    if (monthly.isEmpty()) {
        Box(modifier = Modifier.fillMaxWidth().height(140.dp), contentAlignment = Alignment.Center) {
            Text(revenueMonth, color = successColor, fontSize = 13.sp)
        }
    } else {
        // Remembered, and fed by the keyed effect below, so new data updates the same chart model
        // instead of recreating the chart.
        val modelProducer = remember { CartesianChartModelProducer() }
        LaunchedEffect(monthly) {
            modelProducer.runTransaction { lineSeries { series(monthly) } }
        }
        // One line style per theme colour. Each fill is remembered so recomposition does not
        // rebuild the line objects.
        CartesianChartHost(
            rememberCartesianChart(
                rememberLineCartesianLayer(
                    LineCartesianLayer.LineProvider.series(vicoTheme.lineCartesianLayerColors.map { color ->
                        LineCartesianLayer.rememberLine(remember { LineCartesianLayer.LineFill.single(fill(color)) })
                    })
                )
            ),
            modelProducer,
            Modifier.fillMaxWidth().height(220.dp),
        )
    }
}
