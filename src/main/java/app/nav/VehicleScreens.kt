/*
 * Compose screens here tie Hilt view models to the maintenance and add-vehicle forms, and a
 * top-level scaffold owns the navigation controller, bottom bar and routing of pending deep links,
 * pushes and notifications. Each screen collects view-model flows with lifecycle awareness and
 * passes their values, plus callbacks into the view models, to form composables. The scaffold
 * reads the current back-stack route to decide bar visibility and to hold back every pending
 * navigation until the route is set and is not "splash". exitAddVehicleFlow unwinds the
 * add-vehicle screens once a save message arrives.
 */
@file:JvmName("VehicleScreens")

package app.nav

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.buying.NavRouteHandler
import app.repair.RepairReportViewModel
import com.nordedex.congo.data.model.FormFillAction
import com.nordedex.congo.di.VehicleDataServiceEntryPoint
import com.google.gson.Gson
import dagger.hilt.android.EntryPointAccessors
import app.onboarding.AuthViewModel
import app.vehicle2.AddVehicleViewModel
import app.vehicle2.VehicleFormScreen
import app.vehicle2.VehiclesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.maintenance3.MaintenanceForm
import app.maintenance3.MaintenanceViewModel

@Composable
fun MaintenanceFillLogScreen(
    navController: NavHostController,
    service: FormFillAction.FillLogService?,
    onDone: () -> Unit,
    onSelect: () -> Unit,
    onNavigate: () -> Unit
) {
    // Share the maintenance screen's view model when the form was opened from it
    val maintenanceEntry = navController.previousBackStackEntry
        ?.takeIf { it.destination.route == "maintenance" }

    // Matching is exact, so a previous route such as "maintenance?id=3" falls back to a view model
    // scoped to this destination and shares no selection or saving state.
    val vm: MaintenanceViewModel = if (maintenanceEntry != null) {
        hiltViewModel(maintenanceEntry)
    } else {
        hiltViewModel()
    }

    // These flows are collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the form.
    val vehicle by vm.selectedVehicle.collectAsStateWithLifecycle()
    val vehicles by vm.vehicles.collectAsStateWithLifecycle()
    val isSaving by vm.isSaving.collectAsStateWithLifecycle()
    val oilSpec by vm.oilSpecState.collectAsStateWithLifecycle()

    // The last lambda is remembered with both callbacks as keys, so it is rebuilt only when one of
    // them changes, and it always runs onNavigate before onDone.
    MaintenanceForm(
        vehicle,
        service,
        vehicles,
        isSaving,
        VehicleSelectHandler(vm),
        onSelect,
        oilSpec,
        MaintenanceRecordSaveContinuation(vm),
        MaintenanceSaveContinuation(vm),
        LoadDataContinuation(vm),
        remember(onNavigate, onDone) { { onNavigate(); onDone() } }
    )
}

@Composable
fun RedirectingScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("Redirection vers le profil...", fontWeight = FontWeight.Medium)
    }
}

// ── Add Vehicle Screen ──
@Composable
fun AddVehicleScreen(
    navController: NavHostController,
    prefill: FormFillAction.FillAddVehicle?,
    onDone: () -> Unit,
    onResult: () -> Unit,
    onSelect: () -> Unit
) {
    // scanVm supplies the title, connection state, saving flag, vehicle list and messages; vm
    // holds the add-method, prefill and VIN-decoding state.
    val scanVm: VehiclesViewModel = hiltViewModel()
    val vm: AddVehicleViewModel = hiltViewModel()
    val title by scanVm.title.collectAsStateWithLifecycle()
    val formState by scanVm.connectionState.collectAsStateWithLifecycle()
    val isLoading by scanVm.saving.collectAsStateWithLifecycle()
    val addState by vm.addState.collectAsStateWithLifecycle()
    val vinState by vm.uiState.collectAsStateWithLifecycle()
    val userVehicles by scanVm.vehicleList.collectAsStateWithLifecycle()

    val ctx = LocalContext.current
    val snackbarState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // With no keys, the entry-point lookup runs only once while this screen stays in composition,
    // and it resolves against the application component.
    val vehicleService = remember {
        val appCtx = ctx.applicationContext
        EntryPointAccessors.fromApplication(appCtx, VehicleDataServiceEntryPoint::class.java).vehicleDataService()
    }

    // Apply the prefilled vehicle data once
    LaunchedEffect(Unit) {
        // Keyed on Unit, it runs only on first composition, so a later change to prefill is not
        // reapplied.
        vm.applyPrefill(prefill)
    }

    // Handle navigation
    LaunchedEffect(scanVm) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so onSelect and the
        // back-stack exit run only after the message has been shown.
        scanVm.messages.collect { message ->
            snackbarState.showSnackbar(message)
            onSelect()
            exitAddVehicleFlow(navController)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The two snackbar callbacks launch in the remembered scope so the form is not blocked.
        // VIN decoding is enabled only when the current tier's monthly limit is above zero (limit
        // 0 gives false). The dashboard link is passed only when the user has no vehicles,
        // otherwise null.
        VehicleFormScreen(
            title,
            prefill,
            vehicleService,
            isLoading,
            addState,
            vm::selectMethod,
            onDone,
            { scanVm.readVin() },
            { navController.popBackStack() },
            { request -> scanVm.saveNewVehicle(request) },
            { message -> coroutineScope.launch { snackbarState.showSnackbar(message) } },
            { vin -> vm.onVinChanged(vin) },
            formState,
            { message -> coroutineScope.launch { snackbarState.showSnackbar(message) } },
            vinState,
            vm::decodeVinKeepingOtherFields,
            vm::decodeFullVin,
            vinState.catalog.get(vinState.tier).vinDecodeMonthlyLimit > 0,
            if (userVehicles.isEmpty()) { { navController.navigate("dashboard") } } else null,
            { scanVm.refreshVehicles() }
        )
        // Drawn after the form in the same Box, so it sits on top at the bottom centre.
        SnackbarHost(snackbarState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

// ── Navigation handler ──
@Composable
fun NavHostScaffold(
    bleStatus: String?,
    backendStatus: String?,
    historyReady: Boolean,
    measuredRpm: String?,
    measuredSpeed: String?,
    measuredCoolant: String?,
    measuredVoltage: String?,
    onBleConnect: () -> Unit,
    onBleDisconnect: () -> Unit,
    pendingAction: String?,
    onPendingActionHandled: () -> Unit,
    notificationType: String?,
    notificationPayload: String?,
    onNotificationHandled: () -> Unit,
    pendingDeepLink: String?,
    onDeepLinkHandled: () -> Unit
) {
    // The cast requires the host to be a ComponentActivity; both view models below are scoped to
    // the activity, so they outlive individual destinations.
    val activity = LocalContext.current as ComponentActivity
    val scanViewModel: RepairReportViewModel = hiltViewModel(activity)
    val vehicleState = scanViewModel.uiState.collectAsStateWithLifecycle()

    val navController = rememberNavController()

    val authViewModel: AuthViewModel = hiltViewModel(activity)
    val isAdminState = authViewModel.isAdmin.collectAsStateWithLifecycle()
    val gsonConverter = remember { Gson() }

    val navigateToTab = NavRouteHandler(navController, 12)
    // The argument is ignored; every call pops exactly one entry.
    val navigateBack: (Any?) -> Unit = { navController.popBackStack() }

    // This state changes on every destination change, so the route and every gated value below are
    // recomputed.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val route = backStackEntry?.destination?.route
    // Query arguments are cut off, so "scan?id=7" still counts as the scan tab; currentRoute is
    // null for any route outside NavRoutes.topLevelRoutes.
    val currentRoute = route?.substringBefore("?")?.takeIf { it in NavRoutes.topLevelRoutes }
    // Always equal to currentRoute != null; false before the first destination exists.
    val showBottomBar = route?.substringBefore("?")?.let { it in NavRoutes.topLevelRoutes } ?: false
    // The pending value is the partner app's handoff token (MainActivity's handoff_token): once the
    // splash has routed the start, a non-empty one opens "handoff_sso", whose screen signs in with it.
    val handoffToken = pendingDeepLink.takeIf { route != null && route != "splash" }
    // The gated value is the effect key, so the effect starts only once the route leaves "splash"
    // and restarts whenever that value changes.
    LaunchedEffect(handoffToken, block = OpenVehicleRouteSuspend(handoffToken, navController, onDeepLinkHandled, null, 1) as suspend CoroutineScope.() -> Unit)
    // The pending action is a mileage_update push's vehicle id (MainActivity's mileageUpdateState): once
    // the splash has routed, it opens that vehicle's sheet (OpenVehicleRouteSuspend's first variant).
    val mileageVehicleId = pendingAction.takeIf { route != null && route != "splash" }
    LaunchedEffect(mileageVehicleId, block = OpenVehicleRouteSuspend(mileageVehicleId, navController, onPendingActionHandled, null, 0) as suspend CoroutineScope.() -> Unit)
    // The notification is a tapped intervention report (MainActivity's vehicle and intervention ids): once the
    // splash has routed, its field report opens, or the vehicle's sheet when it names no intervention.
    val reportVehicleId = notificationType?.trim()?.takeIf { it.isNotEmpty() && route != null && route != "splash" }
    // Keyed on both values, so a new payload for the same vehicle navigates again. Example: type "
    // 42 " and payload " 7 " open fieldReportRoute("42", "7"); a blank payload opens
    // "vehicles/42". The handled callback runs only after navigate.
    LaunchedEffect(reportVehicleId, notificationPayload) {
        if (reportVehicleId != null) {
            val interventionId = notificationPayload?.trim()?.takeIf { it.isNotEmpty() }
            navController.navigate(interventionId?.let { NavRoutes.fieldReportRoute(reportVehicleId, it) } ?: "vehicles/$reportVehicleId")
            onNotificationHandled()
        }
    }

    // A null currentRoute (any non-top-level route) makes this false.
    val isTabRoute = currentRoute in listOf("dashboard", "scan")
    // The padding is handed to the function that ScreenContent returns, so screen content is laid
    // out inside the bottom bar's insets.
    Scaffold(
        bottomBar = { AppBottomBar(showBottomBar, currentRoute, navigateToTab) },
        floatingActionButton = { ConditionalTextContent(isTabRoute, currentRoute, gsonConverter, navController)(currentComposer, 0) }
    ) { padding ->
        ScreenContent(
            navController, authViewModel, route, measuredSpeed, measuredCoolant, measuredVoltage, measuredRpm,
            historyReady, bleStatus, backendStatus, navigateToTab, navigateBack, gsonConverter, isAdminState,
            scanViewModel, pendingDeepLink, vehicleState, onBleConnect, onBleDisconnect
        )(padding)
    }
}

// Pops the add-vehicle screens off the back stack, then goes to the dashboard unless already on a home route
fun exitAddVehicleFlow(navController: NavHostController) {
    val addVehicleRoutes = listOf("vehicles/add", "vehicles/add")
    // Pops while the top route is an add route, either exactly or followed by "?" and arguments.
    // Example: dashboard, vehicles/add?vin=X, vehicles/add pops twice and stops at dashboard;
    // "vehicles/added" would not match.
    while (navController.currentBackStackEntry != null) {
        val route = navController.currentBackStackEntry?.destination?.route ?: break
        if (addVehicleRoutes.none { route == it || route.startsWith("$it?") }) break
        navController.popBackStack()
    }
    // Example: "home?tab=1" trims to "home" and nothing is navigated; an empty stack gives null,
    // which navigates to the dashboard, and launchSingleTop keeps a second dashboard copy off the
    // top.
    val baseRoute = navController.currentBackStackEntry?.destination?.route?.substringBefore("?")
    if (baseRoute != "dashboard" && baseRoute != "home") {
        navController.navigate("dashboard") { launchSingleTop = true }
    }
}
