/*
 * Composables for the OBD scan routes: landing, code results, live monitoring, readiness and mode
 * 06 tests, and single-parameter detail. Data passes between routes through the back stack. The
 * results page reads the "dtc_codes" list the previous entry left in its saved state. The
 * parameter detail page reuses the ScanViewModel of the "scan/live" entry, so it must be opened
 * while that entry is on the stack. The tests page fills two nullable states from one coroutine
 * and draws each section only once its state is set.
 */
package app.nav

import ads.ScreenComposables
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dtc.Mode06TestResult
import app.dtc.PidType
import app.dtc.ReadinessResult
import app.dtc.ReadinessStatus
import app.obd.coroutines.ScanViewModel
import app.obd.coroutines.ScanResultLambda
import app.obd.coroutines.pidLabel
import androidx.compose.foundation.layout.PaddingValues
import com.nordedex.congo.R
import theme.AppColors
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.buying.NavRouteHandler
import app.ui.ObdScanViewModel
import app.vehicle2.VehiclesViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import diagnostics.DtcResultsScreen

/** Route « scan » : l'accueil du scan OBD, les codes lus ouvrent « scan/result ». */
@Composable
fun ScanLandingScreen(token: String, navController: NavHostController, gson: Gson) {
    // Both view models are scoped to this route's back stack entry.
    val viewModel: ObdScanViewModel = hiltViewModel()
    val vehicles: VehiclesViewModel = hiltViewModel()
    // The quick-scan callback runs vehicleId and plate through Uri.encode, so spaces or slashes
    // cannot split the route. A null plate or mileage becomes an empty query value. For example,
    // id "a b", plate null and mileage 1200 give "obd_quick_scan/a%20b?plate=&mileage=1200".
    ScreenComposables.BluetoothPermissionGate(
        viewModel, vehicles, NavRouteHandler(navController, 4),
        // Le scan rapide d'un véhicule, sur la route que CallbackHandler (kind 5) ouvre.
        { vehicleId: String, plate: String?, mileage: Int? ->
            navController.navigate("obd_quick_scan/" + Uri.encode(vehicleId) + "?plate=" + Uri.encode(plate ?: "") + "&mileage=" + (mileage?.toString() ?: ""))
        },
        ScanNavigation(viewModel, navController, 0), ScanNavigation(viewModel, navController, 1),
        FormFillHandler(navController, gson), token, currentComposer, 72,
    )
}

/** Route « scan/result » : les codes que l'accueil du scan a laissés sous « dtc_codes » dans son entrée, dans le corps du premier commit (DtcResultContent). */
@Composable
fun ScanResultScreen(navController: NavHostController) {
    // The list is read once, thanks to remember. A missing previous entry, saved state or key all
    // yield an empty list, and toList copies the codes into a read-only list.
    val codes = remember { navController.previousBackStackEntry?.savedStateHandle?.get<ArrayList<String>>("dtc_codes")?.toList() ?: emptyList() }
    // « Trouver un mécanicien » remet le diagnostic à un technicien (handoff_qr), comme le premier commit passe CodesAction 23.
    DtcResultsScreen(
        codes, { navController.popBackStack() }, app.buying.ActionDispatcher(23, codes, navController),
        { navController.navigate("subscription") }, null,
    )
}

/** Route « scan/live » : le contenu du direct du premier commit (ScanResultLambda), avec le view model de l'entrée. */
@Composable
fun LiveMonitoringScreen(navController: NavHostController) {
    // This view model belongs to the "scan/live" entry, which PidDetailScreen later looks up to
    // share the same live values.
    val viewModel: ScanViewModel = hiltViewModel()
    // Each flow is collected as State here, so a change in any of them recomposes the live
    // content.
    ScanResultLambda(
        1, PaddingValues(0.dp), viewModel.protocol.collectAsState(), viewModel.error.collectAsState(),
        viewModel.selectedPids.collectAsState(), viewModel.scanCount.collectAsState(), viewModel,
        viewModel.connected.collectAsState(), NavRouteHandler(navController, 17), viewModel.livePid.collectAsState(),
        viewModel.history.collectAsState(),
    )
}

/** Route « scan/tests » : le voyant, les moniteurs de préparation et les tests embarqués (mode 06). */
@Composable
fun OBDTestsScreen(navController: NavHostController) {
    val viewModel: ObdScanViewModel = hiltViewModel()
    // Both results start null, so nothing is drawn for a section until its read succeeds.
    val readiness = remember { mutableStateOf<ReadinessResult?>(null) }
    val tests = remember { mutableStateOf<List<Mode06TestResult>?>(null) }
    // Keyed on Unit, the effect runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        val obd = viewModel.obd2Service
        // Sans adaptateur connecté, la lecture échoue : l'écran reste sans résultats.
        runCatching {
            // Each read opens its own session on the IO dispatcher, readiness first. If the
            // readiness read throws, runCatching also skips the tests read; if only the tests read
            // throws, the readiness lines stay shown.
            readiness.value = withContext(Dispatchers.IO) { obd.withSession { obd.readMonitorStatus() } }
            tests.value = withContext(Dispatchers.IO) { obd.withSession { obd.readMonitorTests() } }
        }
    }
    Column(
        Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The first commit's Mode 06 top bar: « Tests OBD (Mode 06) » and its back arrow.
        app.scan.ScaffoldContentLambda(NavigateAction(navController, 0), 1).invoke(currentComposer, 0)
        // The dtcCount value fills the format argument of the MIL on/off string.
        readiness.value?.let { r ->
            Text(stringResource(if (r.milOn) R.string.obd_mil_on else R.string.obd_mil_off, r.dtcCount), color = AppColors.textPrimary)
            // getValue throws if a monitor state has no entry in monitorLabels, so every
            // ReadinessStatus that can reach this screen needs a label there.
            r.monitors.forEach { m -> Text("${m.label} : " + stringResource(monitorLabels.getValue(m.state)), color = AppColors.textPrimary, fontSize = 13.sp) }
        }
        tests.value?.let { list ->
            Text(stringResource(R.string.obd_mode06_title), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
            // An empty list shows the "none" message, while a null list (read not done or failed)
            // hides the whole mode 06 section.
            if (list.isEmpty()) Text(stringResource(R.string.obd_mode06_none), color = AppColors.textSecondary)
            // For example, tid 1 and cid 2 give "TID 1 · CID 2 : " followed by the result's
            // displayValue.
            list.forEach { t -> Text("TID ${t.tid} · CID ${t.cid} : ${t.displayValue}", color = AppColors.textPrimary, fontSize = 13.sp) }
        }
        OutlinedButton(onClick = { navController.popBackStack() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.obd_back)) }
    }
}

/**
 * Maps each listed readiness status to the string resource shown next to the monitor's label.
 */
private val monitorLabels = mapOf(
    ReadinessStatus.READY to R.string.obd_monitor_ready, ReadinessStatus.NOT_READY to R.string.obd_monitor_not_ready,
    ReadinessStatus.NOT_SUPPORTED to R.string.obd_monitor_unsupported,
)

/** Route « scan/live/{pidId} » : un paramètre en direct, avec le view model de « scan/live » plus bas dans la pile. */
@Composable
fun PidDetailScreen(pidId: String, navController: NavHostController) {
    // getBackStackEntry throws IllegalArgumentException when no "scan/live" entry is on the stack,
    // so this route works only when opened above it. Keying remember on the controller repeats the
    // lookup only if the controller changes.
    val parent = remember(navController) { navController.getBackStackEntry("scan/live") }
    val viewModel: ScanViewModel = hiltViewModel(parent)
    val live = viewModel.livePid.collectAsState()
    // pidId must equal an enum constant name exactly. Otherwise pid is null and only the back
    // button is shown.
    val pid = PidType.entries.firstOrNull { it.name == pidId }
    Column(Modifier.fillMaxSize().background(AppColors.background).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (pid != null) {
            Text(stringResource(pidLabel(pid)), color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The big value is recomputed from live.value on each emission of livePid.
            Text(ScanViewModel.formatPidValue(pid, live.value), color = AppColors.textPrimary, fontSize = 40.sp, fontWeight = FontWeight.Bold)
        }
        OutlinedButton(onClick = { navController.popBackStack() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.obd_back)) }
    }
}
