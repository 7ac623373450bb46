/*
 * Holds the composables that the navigation graph draws for its routes. Each one is a thin
 * adapter: it reads the route's arguments, gets its view models through Hilt or the default
 * factory, and turns callbacks into NavHostController navigations before handing off to a screen
 * defined elsewhere. Arguments come from NavArgs, which returns them only when the current
 * view-model-store owner is a back-stack entry, so these screens must be drawn as NavHost
 * destinations. AddEditVehicleScreen needs a controller provided through LocalAppNavController.
 * The two camera screens use the same parts: a single-thread executor shut down on dispose, a
 * remembered AtomicBoolean and CameraPreviewBinder.
 */
package app.nav

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.camera.view.PreviewView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ad.ScreenComposables
import app.buying.NavRouteHandler
import app.certification.CameraPreviewBinder
import app.core.AppContext
import app.handoff.ReportViewModel
import app.helpers.AppHelpers
import app.obd.coroutines.ScanResultLambda
import app.onboarding.AuthClickAction
import app.profile.ProfileViewModel
import app.repair.RepairScanSource
import app.repair.importRepairReport
import app.screens.NavRouteAction
import app.transition.ViewModelScreen
import app.ui.ComposeContent4
import app.ui2.ComposeScreens
import app.vehicle2.ReportsViewModel
import app.vin.VinDecodeScreen
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.gson.Gson
import com.nordedex.congo.data.model.FormFillAction
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** Le préremplissage que la route « vehicles/add?prefill= » décode : le formulaire d'ajout tel que l'assistant et le décodeur VIN l'envoient. */
typealias VinDecodeResponse = FormFillAction.FillAddVehicle

/** Le contrôleur du graphe, pour les écrans qu'AppNavGraph appelle sans lui (l'ajout de véhicule). */
val LocalAppNavController = staticCompositionLocalOf<NavHostController?> { null }

/** The arguments of the route being drawn (its back-stack entry). */
internal val NavArgs @Composable get() = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments

/** splash : la marque, puis la route de départ (ScanRouteNavigator), la première ouverture ou l'administration. */
@Composable
fun BrandedSplashScreen(appContext: AppContext, navController: NavHostController, startRoute: String, requestedVin: Boolean, callerPkg: String, callerCert: String) {
    // The start route, the VIN flag and the caller's package and certificate reach the splash only
    // through ScanRouteNavigator. The splash itself keeps no state.
    ViewModelScreen(appContext, NavRouteAction(navController, 13), ScanRouteNavigator(startRoute, requestedVin, callerPkg, callerCert, navController),
        NavRouteAction(navController, 14), currentComposer, 8)
}

/** first_run : l'accueil (invité ou connexion) et l'entrée vers la présentation. */
@Composable
fun FirstRunWelcomeScreen(appContext: AppContext, navController: NavHostController) {
    ComposeScreens.UserScreen(appContext, NavRouteAction(navController, 24), NavRouteAction(navController, 25))
    OnboardingEntry(navController)
}

/** home et dashboard : le tableau de bord ; [homeState] ouvre un onglet, la carte de première étape ouvre la liaison du compte. */
@Composable
fun Dashboard(homeState: (Any?) -> Unit, dashboardState: (Any?) -> Unit, navController: NavHostController, appContext: AppContext) {
    // The callbacks are positional. Scan is the only action routed through homeState instead of a
    // direct navigate, and two separate slots both open vehicles.
    AppHelpers.HomeScreen(
        hiltViewModel(),
        { navController.navigate("vehicles") },
        { homeState("scan") },
        { navController.navigate("report/latest") },
        { navController.navigate("maintenance") },
        NavRouteAction(navController, 7),
        // Le graphe n'a pas de route de notifications.
        {},
        { appContext.showLinkPrompt() },
        NavRouteAction(navController, 15),
        { navController.navigate("vehicles") }
    )
    // The sheet receives only appContext. The showLinkPrompt callback above reaches it through
    // that shared object.
    app.onboarding.LinkAccountSheet(appContext)
}

/**
 * Both view models come from hiltViewModel, so they are scoped to this route's back-stack entry
 * and live as long as it does.
 */
@Composable
fun VinDecoderScreen(navController: NavHostController) =
    VinDecodeScreen(NavRouteHandler(navController, 12), NavRouteAction(navController, 0), hiltViewModel(), hiltViewModel())

/**
 * The request screen receives the controller itself rather than navigation callbacks.
 */
@Composable
fun RequestQuoteScreen(navController: NavHostController) = ScreenComposables.ServiceRequestScreen(navController)

/** profile : le profil sur le fond de l'app ; l'état administrateur vient de l'hôte. */
@Composable
fun ProfileScreen(homeState: (Any?) -> Unit, isAdminState: State<Boolean>, navController: NavHostController) {
    Column(Modifier.fillMaxSize()) {
        // ComposeContent4 returns column content that is invoked here with this Column as
        // receiver, so the profile is laid out inside the full-size column.
        ComposeContent4(hiltViewModel<ProfileViewModel>(), NavRouteHandler(navController, 12), isAdminState, navController).invoke(this, currentComposer, 0)
    }
}

/** vehicles/add : le formulaire d'ajout ; après l'ajout il quitte le parcours (exitAddVehicleFlow). */
@Composable
fun AddEditVehicleScreen(garageAccountRepository: (Any?) -> Unit, sessionManager: AppContext, onSuccess: () -> Unit, onCancel: () -> Unit, prefill: VinDecodeResponse?) {
    // When no controller has been provided, the screen draws nothing and returns without an error.
    val navController = LocalAppNavController.current ?: return
    // The repair-scan callback opens repair_scan, the camera import route defined below.
    AddVehicleScreen(navController, prefill, NavRouteAction(navController, 5), { navController.navigate("repair_scan") }, AuthClickAction(sessionManager, 5))
}

@Composable
fun VehicleDetailScreen(navController: NavHostController) {
    // vehicleId stays nullable here. The detail screen gets the raw value, while the
    // VehicleNavAction callbacks fall back to an empty string.
    val vehicleId = NavArgs?.getString("vehicleId")
    // Each VehicleNavAction is built when its callback fires and invoked immediately. Its last
    // argument selects the action.
    app.vehicle.VehicleDetailScreen(
        vehicleId, { navController.popBackStack() }, { VehicleNavAction(navController, vehicleId.orEmpty(), 0)() },
        { navController.navigate("report/${it.id}") }, { navController.navigate(NavRoutes.fieldReportRoute(vehicleId, it.interventionId)) },
        { VehicleNavAction(navController, vehicleId.orEmpty(), 1)() },
    ) {
        VehicleNavAction(navController, vehicleId.orEmpty(), 2)()
    }
}

/** vehicles/{vehicleId}/field-report/{interventionId} : le rapport d'intervention reçu, tel que Room le garde. */
@Composable
fun FieldReportScreen(navController: NavHostController) {
    // A missing argument becomes an empty string, so the lookup below still runs and simply finds
    // no match.
    val vehicleId = NavArgs?.getString("vehicleId").orEmpty()
    val interventionId = NavArgs?.getString("interventionId").orEmpty()
    val viewModel: ReportsViewModel = hiltViewModel()
    // Keyed on both IDs, so the lookup reruns if either one changes. It fetches every report for
    // the vehicle and keeps the first one whose interventionId matches. With reports for
    // interventions a and b and interventionId b, b's report is shown; with c, the result is null.
    LaunchedEffect(vehicleId, interventionId) {
        viewModel.reportState.value = viewModel.reports.getReportsForVehicle(vehicleId).firstOrNull { it.interventionId == interventionId }
    }
    // Any value that is not an InterventionReportEntity, null included, is treated as no report
    // and shows the empty message.
    val report = viewModel.reportState.value as? app.data.dao.InterventionReportEntity
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        PageHeader("Rapport d'intervention", NavigateAction(navController, 0))
        if (report == null) {
            Text("Aucun rapport pour cette intervention.")
        } else {
            Text("${report.date} · ${report.technicianName}")
            // Mileage is optional, and its line is skipped when it is null. repairsJson is shown
            // as raw text.
            report.mileageKm?.let { Text("$it km") }
            Text(report.repairsJson)
            Text(report.recommendations)
            Text("Total : ${report.totalCost}")
        }
    }
}

/** repair_scan : le QR d'un rapport de réparation (lien expertdiag://report?data=…) lu par la caméra est importé comme le lien. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RepairScanScreen(navController: NavHostController, repairScanSource: RepairScanSource) {
    val permission = rememberPermissionState(android.Manifest.permission.CAMERA)
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // remember keeps one executor across recompositions, and the DisposableEffect shuts it down
    // when the screen leaves composition. This stops the thread handed to the binder from
    // outliving the screen.
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) { onDispose { executor.shutdown() } }
    // Remembered so that CameraPreviewBinder keeps the same flag across recompositions.
    val completed = remember { AtomicBoolean(false) }
    val message = remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        PageHeader("Importer un rapport", NavigateAction(navController, 0))
        Text("Visez le QR du rapport de réparation.")
        AndroidView({ ctx ->
            PreviewView(ctx).also { view ->
                CameraPreviewBinder(permission, ctx, executor, view, completed, { text ->
                    val link = Uri.parse(text.trim())
                    // isHierarchical is checked first because getQueryParameter throws on opaque
                    // URIs such as mailto:x. The scheme and the host report must match. For
                    // example, ?data=abc on that scheme and host yields abc, while plain text or
                    // another host yields null.
                    val data = link.takeIf { it.isHierarchical && it.scheme == "expertdiag" && it.host == "report" }?.getQueryParameter("data")
                    if (data.isNullOrBlank()) message.value = "QR non reconnu : ce n'est pas un rapport de réparation."
                    else scope.launch {
                        // The import is a suspend call, so it runs in the remembered scope, which
                        // is cancelled when the screen leaves composition. One callback opens the
                        // vehicle list; the other opens one vehicle, with its ID URL-encoded so
                        // that a slash or space cannot break the route.
                        repairScanSource.importRepairReport(data, { navController.navigate("vehicles") }) { navController.navigate("vehicles/" + Uri.encode(it)) }
                    }
                }, owner).bind()
            }
        }, Modifier.fillMaxWidth().height(240.dp))
        // The only message set on this screen is the unrecognised-QR text.
        message.value?.let { Text(it) }
    }
}

/** handoff_qr/… : la session de remise au technicien est enregistrée, puis l'écran de remise du premier commit montre son code en QR. */
@Composable
fun HandoffQrScreen(sessionId: String, navController: NavHostController) {
    // All four string arguments default to empty when they are absent.
    val args = NavArgs
    val vehicleHash = args?.getString("vehicleHash").orEmpty()
    val urgencyLevel = args?.getString("urgencyLevel").orEmpty()
    val clientToken = args?.getString("clientToken").orEmpty()
    // Parsed once per screen instance. A missing argument (Gson returns null for null input),
    // malformed JSON or a thrown error all fall back to an empty list. A JSON array becomes a list
    // of Gson's plain types; for example, ["a","b"] gives two strings.
    val codes = remember { runCatching { Gson().fromJson(args?.getString("dtcJson"), List::class.java) }.getOrNull() ?: emptyList<Any>() }
    // viewModel() is used here rather than hiltViewModel, so ReportViewModel comes from the
    // default factory.
    val viewModel: ReportViewModel = viewModel()
    // Keyed on sessionId, so the submission runs once per session and again only if the session ID
    // changes.
    LaunchedEffect(sessionId) { viewModel.submit(sessionId, vehicleHash, urgencyLevel, clientToken, codes) }
    // Its hand-off branch takes the session's values in RemoteConfigFetchLambda's order.
    ScanResultLambda(2, PaddingValues(), viewModel.loading.collectAsState(), viewModel.error.collectAsState(), viewModel.message.collectAsState(),
        viewModel, urgencyLevel, sessionId, clientToken, vehicleHash, codes)
}
