/*
 * Registers the app's screens on a Navigation Compose graph builder, mapping each route string to
 * the composable that draws it. The values passed to addAppNavGraph are captured by the
 * destination lambdas, so each screen gets the same shared instances, such as appContext, gson and
 * the two state callbacks. Routes with {name} placeholders declare their arguments with
 * navArgument: path placeholders are required, and query placeholders marked nullable may be left
 * out. A few destinations read their arguments here and turn them into screen parameters, using an
 * empty string or null when an argument is missing.
 */
package app.nav

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.buying.BuyingAssistantScreen
import app.core.AppContext
import app.repair.RepairScanSource
import com.google.gson.Gson

/**
 * Meant to run inside a NavHost builder; it only declares destinations and navigates nowhere
 * itself. The lambdas capture these parameters, so each screen sees the values present when the
 * graph was built. handoffTokenB64 and repairScanSource reach their screens this way rather than
 * through route arguments.
 */
fun NavGraphBuilder.addAppNavGraph(
    appContext: AppContext,
    navController: NavHostController,
    startRoute: String,
    requestedVin: Boolean,
    callerPkg: String,
    callerCert: String,
    homeState: (Any?) -> Unit,
    dashboardState: (Any?) -> Unit,
    gson: Gson,
    isAdminState: State<Boolean>,
    repairScanSource: RepairScanSource,
    handoffTokenB64: String,
) {
    // Splash is the only destination given startRoute, requestedVin and callerCert, so any later
    // use of them has to go through this screen.
    this.composable("splash") {
        BrandedSplashScreen(
            appContext = appContext,
            navController = navController,
            startRoute = startRoute,
            requestedVin = requestedVin,
            callerPkg = callerPkg,
            callerCert = callerCert,
        )
    }
    this.composable("first_run") { FirstRunWelcomeScreen(appContext = appContext, navController = navController) }
    this.composable("onboarding") { OnboardingScreen(appContext = appContext, navController = navController) }
    this.composable("acquisition") { AccountAcquisitionScreen(appContext = appContext, navController = navController) }
    this.composable("post_auth_setup") { PostAuthSetupScreen(navController = navController) }
    this.composable("city_selection") { CityManagementScreen(navController = navController) }
    this.composable("permissions") { PermissionsScreen(navController = navController) }
    this.composable("login") { LoginScreen(appContext = appContext, navController = navController) }
    this.composable("register") { RegisterScreen(appContext = appContext, navController = navController) }
    // home and dashboard build the same Dashboard with the same arguments, so they differ only in
    // the route string kept on the back stack.
    this.composable("home") {
        Dashboard(
            homeState = homeState,
            dashboardState = dashboardState,
            navController = navController,
            appContext = appContext,
        )
    }
    this.composable("dashboard") {
        Dashboard(
            homeState = homeState,
            dashboardState = dashboardState,
            navController = navController,
            appContext = appContext,
        )
    }
    this.composable("vehicles") { VehicleLibraryScreen(navController = navController) }
    this.composable("scan") { ScanLandingScreen(token = callerPkg, navController = navController, gson = gson) }
    this.composable("garage") {
        GarageLandingScreen(
            homeState = homeState,
            dashboardState = dashboardState,
        )
    }
    this.composable("garage/buying-assistant/intro") { BuyingAssistantIntroScreen(navController = navController) }
    this.composable("garage/buying-assistant") { BuyingAssistantScreen(navController = navController) }
    // assessmentId is a path segment and is not nullable, so this route matches only when a value
    // is present, e.g. garage/buying-assistant/result/42.
    this.composable(
        "garage/buying-assistant/result/{assessmentId}",
        arguments = listOf(navArgument("assessmentId") { type = NavType.StringType }),
    ) { BuyingResultScreen(navController = navController) }
    // Both query arguments are nullable, so garage/vin-decoder alone, or with only vin set, still
    // matches, and the missing value is null.
    this.composable(
        "garage/vin-decoder?vin={vin}&vehicleId={vehicleId}",
        arguments = listOf(
            navArgument("vin") { type = NavType.StringType; nullable = true },
            navArgument("vehicleId") { type = NavType.StringType; nullable = true },
        ),
    ) { VinDecoderScreen(navController = navController) }
    this.composable(
        "services?preSelectService={preSelectService}&buyingAssessmentId={buyingAssessmentId}",
        arguments = listOf(
            navArgument("preSelectService") { type = NavType.StringType; nullable = true },
            navArgument("buyingAssessmentId") { type = NavType.StringType; nullable = true },
        ),
    ) {
        ServicesScreen(
            homeState = homeState,
            dashboardState = dashboardState,
        )
    }
    // serviceId is required in the path while buyingAssessmentId stays optional, e.g.
    // services/oil/request or services/oil/request?buyingAssessmentId=7.
    this.composable(
        "services/{serviceId}/request?buyingAssessmentId={buyingAssessmentId}",
        arguments = listOf(
            navArgument("serviceId") { type = NavType.StringType },
            navArgument("buyingAssessmentId") { type = NavType.StringType; nullable = true },
        ),
    ) { RequestQuoteScreen(navController = navController) }
    this.composable("services/requests") { MechanicRequestsScreen(navController = navController) }
    this.composable(
        "dispute/report?partnerWorkspaceId={partnerWorkspaceId}",
        arguments = listOf(navArgument("partnerWorkspaceId") { type = NavType.StringType; nullable = true }),
    ) { DisputeReportScreen(navController = navController) }
    this.composable("dispute/mine") { MyDisputesScreen() }
    this.composable("maintenance") { MaintenanceScreen(navController = navController, gson = gson) }
    this.composable("quote/verify") { QuoteVerifyScreen(navController = navController) }
    this.composable("shop") { MarketplaceShopScreen(navController = navController) }
    this.composable("shop/physical") { MarketplacePhysicalScreen(navController = navController) }
    this.composable("orders") { MyOrdersScreen(navController = navController) }
    // profile and admin/dashboard receive the same isAdminState instance, so both read one shared
    // flag.
    this.composable("profile") { ProfileScreen(homeState = homeState, isAdminState = isAdminState, navController = navController) }
    this.composable(
        "shop/detail/{productId}",
        arguments = listOf(navArgument("productId") { type = NavType.StringType }),
    ) { ProductDetailScreen(navController = navController) }
    this.composable(
        "shop/digital/{productId}",
        arguments = listOf(navArgument("productId") { type = NavType.StringType }),
    ) { DigitalProductScreen(navController = navController) }
    // On this plain add route prefill is fixed to null. A save pushes the vehicles route on top of
    // this entry, and cancel pops back to the screen that opened the form.
    this.composable("vehicles/add") {
        AddEditVehicleScreen(
            garageAccountRepository = dashboardState,
            sessionManager = appContext,
            onSuccess = { navController.navigate("vehicles") },
            onCancel = { navController.popBackStack() },
            prefill = null,
        )
    }
    // The prefill value is percent-decoded and then parsed as JSON, so callers should URL-encode
    // the JSON before putting it in the route.
    this.composable(
        "vehicles/add?prefill={prefill}",
        arguments = listOf(navArgument("prefill") { type = NavType.StringType; nullable = true }),
    ) {
        // An empty string is treated like a missing argument, so both give a null prefill and the
        // form opens empty.
        val prefillJson = it.arguments
            ?.getString("prefill")
            ?.takeIf { it.isNotEmpty() }
        val prefill = prefillJson?.let {
            // Any parse failure is caught and gives null, so bad input opens a blank form instead
            // of failing the destination. For example, prefill=abc decodes to abc, which is not a
            // JSON object, so Gson throws and prefill becomes null.
            try {
                gson.fromJson(Uri.decode(it), VinDecodeResponse::class.java)
            } catch (_: Exception) {
                null
            }
        }
        AddEditVehicleScreen(
            garageAccountRepository = dashboardState,
            sessionManager = appContext,
            onSuccess = { navController.navigate("vehicles") },
            onCancel = { navController.popBackStack() },
            prefill = prefill,
        )
    }
    this.composable(
        "vehicles/{vehicleId}",
        arguments = listOf(navArgument("vehicleId") { type = NavType.StringType }),
    ) { VehicleDetailScreen(navController = navController) }
    this.composable(
        "vehicles/{vehicleId}/field-report/{interventionId}",
        arguments = listOf(
            navArgument("vehicleId") { type = NavType.StringType },
            navArgument("interventionId") { type = NavType.StringType },
        ),
    ) { FieldReportScreen(navController = navController) }
    this.composable("intelligence") { IntelligenceScreen(navController = navController) }
    this.composable(
        "vehicles/{vehicleId}/intelligence",
        arguments = listOf(navArgument("vehicleId") { type = NavType.StringType }),
    ) { IntelligenceDashboardScreen(navController = navController) }
    this.composable("repair_scan") {
        RepairScanScreen(
            navController = navController,
            repairScanSource = repairScanSource,
        )
    }
    this.composable("carnet_qr") { CarnetQrScreen(navController = navController) }
    this.composable(
        "vehicles/share?vehicleId={vehicleId}",
        arguments = listOf(navArgument("vehicleId") { type = NavType.StringType; nullable = true }),
    ) { VehicleShareScreen(navController = navController) }
    // The token comes from the graph parameter captured at build time, not from the route, and no
    // view model is supplied.
    this.composable("handoff_sso") {
        HandoffSSOReceiver(token = handoffTokenB64, navController = navController, vm = null)
    }
    this.composable("certif_scan") { CertifScanScreen(navController = navController) }
    this.composable("received_certs") { ReceivedCertsScreen(navController = navController) }
    this.composable(
        "received_certs/{docId}",
        arguments = listOf(navArgument("docId") { type = NavType.StringType }),
    ) { ReceivedCertDetailScreen(navController = navController) }
    this.composable("scan/result") { ScanResultScreen(navController = navController) }
    // vehicleId must be in the path. plate and mileage are optional query strings, and mileage
    // stays a string here rather than being parsed as a number.
    this.composable(
        "obd_quick_scan/{vehicleId}?plate={plate}&mileage={mileage}",
        arguments = listOf(
            navArgument("vehicleId") { type = NavType.StringType },
            navArgument("plate") { type = NavType.StringType; nullable = true },
            navArgument("mileage") { type = NavType.StringType; nullable = true },
        ),
    ) { OBDQuickScanScreen(navController = navController) }
    this.composable("scan/live") { LiveMonitoringScreen(navController = navController) }
    this.composable("scan/tests") { OBDTestsScreen(navController = navController) }
    this.composable(
        "scan/live/{pidId}",
        arguments = listOf(
            navArgument("pidId") { type = NavType.StringType },
        ),
    ) {
        // A missing pidId falls back to an empty string, so PidDetailScreen always gets a non-null
        // id, which is empty in that case.
        val pidId = it.arguments?.getString("pidId") ?: ""
        PidDetailScreen(pidId = pidId, navController = navController)
    }
    this.composable(
        "report/{scanId}",
        arguments = listOf(
            navArgument("scanId") { type = NavType.StringType },
        ),
    ) {
        // This uses the same empty-string fallback. NavigateAction fills this segment with literal
        // words such as latest or basic.
        val scanId = it.arguments?.getString("scanId") ?: ""
        ScanReportViewScreen(
            scanId = scanId,
            navController = navController,
            sessionManager = appContext,
        )
    }
    this.composable("subscription") { SubscriptionScreen(navController = navController) }
    this.composable("report/paywall") { ReportPaywallScreen(navController = navController) }
    this.composable("settings") { SettingsScreen(navController = navController, appContext = appContext) }
    this.composable("about") { AboutScreen(navController = navController) }
    this.composable("settings/obd_adapter") { OBDAdapterScreen(navController = navController) }
    this.composable("help") { HelpScreen(navController = navController) }
    this.composable("maintenance/log") { MaintenanceLogScreenRoute(appContext = appContext, navController = navController) }
    this.composable(
        "maintenance/log?prefill={prefill}",
        arguments = listOf(navArgument("prefill") { type = NavType.StringType; nullable = true }),
    ) {
        // Unlike vehicles/add, a missing prefill becomes an empty string, not null, and decoding
        // is left to MaintenanceLogWithPrefillScreen with the shared gson.
        val prefillJson = it.arguments?.getString("prefill") ?: ""
        MaintenanceLogWithPrefillScreen(prefillJson = prefillJson, navController = navController, gson = gson, sessionManager = appContext,)
    }
    this.composable("admin/dashboard") { AdminDashboardScreen(isAdminState = isAdminState, navController = navController) }
    // All five segments are required path arguments, so each must be non-empty and must be
    // URL-encoded if it may contain a slash, as JSON in dtcJson might. Only sessionId is read in
    // this lambda.
    this.composable(
        "handoff_qr/{sessionId}/{vehicleHash}/{dtcJson}/{urgencyLevel}/{clientToken}",
        arguments = listOf(
            navArgument("sessionId") { type = NavType.StringType },
            navArgument("vehicleHash") { type = NavType.StringType },
            navArgument("dtcJson") { type = NavType.StringType },
            navArgument("urgencyLevel") { type = NavType.StringType },
            navArgument("clientToken") { type = NavType.StringType },
        ),
    ) {
        val sessionId = it.arguments?.getString("sessionId") ?: ""
        HandoffQrScreen(
            sessionId = sessionId,
            navController = navController,
        )
    }
}
