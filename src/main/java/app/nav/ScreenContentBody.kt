package app.nav

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ad.ScreenComposables
import app.buying.BuyingAssistantScreen
import app.buying.BuyingAssistantScreens
import app.buying.NavRouteHandler
import app.buying.ui.AssessmentComposables
import app.helpers.AppHelpers
import app.onboarding.AuthClickAction
import app.profile.ProfileViewModel
import app.screens.NavRouteAction
import app.ui.ComposeContent4
import app.ui2.ComposeScreens
import app.vehicle.VehicleDetailScreen
import app.vin.VinDecodeScreen
import com.nordedex.congo.data.model.FormFillAction
import app.onboarding.AuthViewModel
import app.repair.RepairReportViewModel
import com.google.gson.Gson

/**
 * Enregistre les routes de [ScreenContent] dont l'écran existe, avec les motifs et arguments
 * d'AppNavGraph : le départ « splash », la première ouverture, la connexion et l'inscription, le tableau de bord, l'assistant
 * d'achat (accueil, questionnaire, résultat), le décodeur VIN, la demande d'un service, le profil,
 * l'abonnement, la boutique (produits, fiches, commandes), la fiche et l'ajout de véhicule. Les
 * autres routes d'AppNavGraph s'ajoutent avec leurs écrans.
 */
class ScreenContentBody(
    val authViewModel: AuthViewModel,
    val navController: NavHostController,
    val startRoute: String?,
    val requestedVin: Boolean,
    val callerPkg: String?,
    val callerCert: String?,
    val homeState: (String) -> Unit,
    val dashboardState: () -> Unit,
    val gson: Gson,
    val isAdminState: State<*>,
    val repairScanSource: RepairReportViewModel,
    val handoffTokenB64: String?
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Seul le départ reçoit les paramètres de lancement (route, demande de VIN, appelant).
        builder.composable("splash") { entry ->
            AdminTab(authViewModel, navController, startRoute, requestedVin, callerPkg, callerCert)
                .invoke(this, entry, currentComposer, 0)
        }
        builder.composable("first_run") {
            ComposeScreens.UserScreen(authViewModel, NavRouteAction(navController, 24), NavRouteAction(navController, 25))
            OnboardingEntry(navController)
        }
        builder.composable("handoff_sso") { HandoffSSOReceiver(token = handoffTokenB64, navController = navController, vm = null) }
        builder.composable("login") { LoginScreen(authViewModel, navController) }
        builder.composable("register") { RegisterScreen(authViewModel, navController) }
        builder.composable("onboarding") { OnboardingScreen(authViewModel, navController) }
        builder.composable("acquisition") { AccountAcquisitionScreen(authViewModel, navController) }
        builder.composable("post_auth_setup") { PostAuthSetupScreen(navController) }
        builder.composable("city_selection") { CityManagementScreen(navController) }
        builder.composable("permissions") { PermissionsScreen(navController) }
        // « home » et « dashboard » montrent le même tableau de bord.
        val dashboard: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            AppHelpers.HomeScreen(
                hiltViewModel(),
                { navController.navigate("vehicles") },
                { homeState("scan") },
                { navController.navigate("report/latest") },
                { navController.navigate("maintenance") },
                NavRouteAction(navController, 7),
                // Le graphe n'a pas de route de notifications.
                {},
                { authViewModel.showLinkPrompt() },
                NavRouteAction(navController, 15),
                { navController.navigate("vehicles") }
            )
            app.onboarding.LinkAccountSheet(authViewModel)
        }
        builder.composable("home", content = dashboard)
        builder.composable("dashboard", content = dashboard)
        builder.composable("vehicles") { VehicleLibraryScreen(navController) }
        builder.composable("garage") { GarageLandingScreen(homeState, dashboardState) }
        builder.composable("garage/buying-assistant/intro") {
            BuyingAssistantScreens.buyingAssistantScreen(navController, currentComposer, 0)
        }
        builder.composable("garage/buying-assistant") { BuyingAssistantScreen(navController) }
        builder.composable(
            "garage/buying-assistant/result/{assessmentId}",
            arguments = listOf(navArgument("assessmentId") { type = NavType.StringType })
        ) { entry ->
            AssessmentComposables.AssessmentScreen(entry.arguments?.getString("assessmentId") ?: "", navController)
        }
        builder.composable(
            "garage/vin-decoder?vin={vin}&vehicleId={vehicleId}",
            arguments = listOf(
                navArgument("vin") { type = NavType.StringType; nullable = true },
                navArgument("vehicleId") { type = NavType.StringType; nullable = true }
            )
        ) { VinDecodeScreen(NavRouteHandler(navController, 12), NavRouteAction(navController, 0), hiltViewModel(), hiltViewModel()) }
        builder.composable(
            "services/{serviceId}/request?buyingAssessmentId={buyingAssessmentId}",
            arguments = listOf(
                navArgument("serviceId") { type = NavType.StringType },
                navArgument("buyingAssessmentId") { type = NavType.StringType; nullable = true }
            )
        ) { ScreenComposables.ServiceRequestScreen(navController) }
        builder.composable(
            "services?preSelectService={preSelectService}&buyingAssessmentId={buyingAssessmentId}",
            arguments = listOf(
                navArgument("preSelectService") { type = NavType.StringType; nullable = true },
                navArgument("buyingAssessmentId") { type = NavType.StringType; nullable = true }
            )
        ) { entry ->
            ServicesScreen(homeState, dashboardState, entry.arguments?.getString("preSelectService"), entry.arguments?.getString("buyingAssessmentId"))
        }
        builder.composable("services/requests") { MechanicRequestsScreen(navController = navController) }
        // Profil sur le fond de l'app ; l'onglet et l'état administrateur viennent de l'hôte.
        builder.composable("profile") {
            Column(Modifier.fillMaxSize()) {
                @Suppress("UNCHECKED_CAST")
                ComposeContent4(hiltViewModel<ProfileViewModel>(), NavRouteHandler(navController, 12), isAdminState as State<Boolean>, navController)
                    .invoke(this, currentComposer, 0)
            }
        }
        builder.composable("scan") { ScanLandingScreen(callerPkg ?: "", navController, gson) }
        builder.composable("scan/result") { ScanResultScreen(navController) }
        builder.composable("scan/live") { LiveMonitoringScreen(navController) }
        builder.composable("scan/tests") { OBDTestsScreen(navController) }
        builder.composable("settings") { SettingsScreen(navController, navController.context) }
        builder.composable("settings/obd_adapter") { OBDAdapterScreen(navController = navController) }
        builder.composable(
            "obd_quick_scan/{vehicleId}?plate={plate}&mileage={mileage}",
            arguments = listOf(
                navArgument("vehicleId") { type = NavType.StringType },
                navArgument("plate") { type = NavType.StringType; nullable = true },
                navArgument("mileage") { type = NavType.StringType; nullable = true }
            )
        ) { OBDQuickScanScreen(navController = navController) }
        builder.composable("help") { HelpScreen(navController) }
        builder.composable("about") { AboutScreen(navController) }
        builder.composable("scan/live/{pidId}", arguments = listOf(navArgument("pidId") { type = NavType.StringType })) { entry ->
            PidDetailScreen(entry.arguments?.getString("pidId") ?: "", navController)
        }
        @Suppress("UNCHECKED_CAST")
        builder.composable("admin/dashboard") { AdminDashboardScreen(isAdminState = isAdminState as State<Boolean>, navController = navController) }
        builder.composable("subscription") { AppHelpers.SubscriptionScreen(hiltViewModel(), { navController.popBackStack() }) }
        builder.composable("shop") { MarketplaceShopScreen(navController = navController) }
        builder.composable("shop/physical") { MarketplacePhysicalScreen(navController = navController) }
        builder.composable("orders") { MyOrdersScreen(navController = navController) }
        builder.composable(
            "shop/detail/{productId}",
            arguments = listOf(navArgument("productId") { type = NavType.StringType })
        ) { ProductDetailScreen(navController = navController) }
        builder.composable(
            "shop/digital/{productId}",
            arguments = listOf(navArgument("productId") { type = NavType.StringType })
        ) { DigitalProductScreen(navController = navController) }
        val addVehicle: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
            // Un préremplissage absent ou illisible ouvre le formulaire vide.
            val prefill = entry.arguments?.getString("prefill")?.let {
                runCatching { gson.fromJson(Uri.decode(it), FormFillAction.FillAddVehicle::class.java) }.getOrNull()
            }
            AddVehicleScreen(
                navController, prefill,
                NavRouteAction(navController, 5),
                { navController.navigate("repair_scan") },
                AuthClickAction(authViewModel, 5)
            )
        }
        builder.composable("vehicles/add", content = addVehicle)
        builder.composable(
            "vehicles/add?prefill={prefill}",
            arguments = listOf(navArgument("prefill") { type = NavType.StringType; nullable = true }),
            content = addVehicle
        )
        builder.composable(
            "vehicles/{vehicleId}",
            arguments = listOf(navArgument("vehicleId") { type = NavType.StringType })
        ) { entry -> VehicleDetailScreen(entry.arguments?.getString("vehicleId"), { navController.popBackStack() }, { VehicleNavAction(navController, entry.arguments?.getString("vehicleId").orEmpty(), 0)() }) { VehicleNavAction(navController, entry.arguments?.getString("vehicleId").orEmpty(), 2)() } }
        builder.composable("carnet_qr") { CarnetQrScreen(navController = navController) }
        builder.composable(
            "vehicles/share?vehicleId={vehicleId}",
            arguments = listOf(navArgument("vehicleId") { type = NavType.StringType; nullable = true }),
        ) { VehicleShareScreen(navController = navController) }
        builder.composable(
            "dispute/report?partnerWorkspaceId={partnerWorkspaceId}",
            arguments = listOf(navArgument("partnerWorkspaceId") { type = NavType.StringType; nullable = true })
        ) { DisputeReportScreen(navController = navController) }
        builder.composable("dispute/mine") { MyDisputesScreen() }
        builder.composable("quote/verify") { QuoteVerifyScreen(navController = navController) }
        builder.composable("certif_scan") { CertifScanScreen(navController = navController) }
        builder.composable("received_certs") { ReceivedCertsScreen(navController = navController) }
        builder.composable(
            "received_certs/{docId}",
            arguments = listOf(navArgument("docId") { type = NavType.StringType })
        ) { ReceivedCertDetailScreen(navController = navController) }
        builder.composable("intelligence") { IntelligenceScreen(navController = navController) }
        builder.composable(
            "vehicles/{vehicleId}/intelligence",
            arguments = listOf(navArgument("vehicleId") { type = NavType.StringType })
        ) { IntelligenceDashboardScreen(navController = navController) }
        builder.composable(
            "report/{scanId}",
            arguments = listOf(navArgument("scanId") { type = NavType.StringType })
        ) { entry -> ScanReportViewScreen(entry.arguments?.getString("scanId") ?: "", navController, authViewModel) }
        builder.composable("report/paywall") { ReportPaywallScreen(navController = navController) }
        builder.composable("maintenance") { MaintenanceScreen(navController, gson) }
        builder.composable("maintenance/log") { MaintenanceLogScreenRoute(authViewModel, navController) }
        builder.composable(
            "maintenance/log?prefill={prefill}",
            arguments = listOf(navArgument("prefill") { type = NavType.StringType; nullable = true })
        ) { entry -> MaintenanceLogWithPrefillScreen(entry.arguments?.getString("prefill") ?: "", navController, gson, authViewModel) }
    }
}
