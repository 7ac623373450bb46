/*
 * Turns an integer destination index into the composable screen for that destination. Each branch
 * reads its string arguments from the back stack entry's bundle, gets its Hilt view models, and
 * builds callbacks from the shared NavHostController plus an integer tag. Most view models are
 * scoped to the current entry. The one under index 28 is taken from the "scan/live" entry instead.
 * Missing arguments fall back to an empty string, and any index not matched, negatives included,
 * renders the import screen.
 */
package app.nav

import account.DigitalProductDetailScreen
import account.ProfileScreen
import account.SignInScreen
import app.nav.NavigateCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import assessment.AssessmentFormScreen
import assessmentform.AssessmentFormViewModel
import common.ScreenBody
import common.VehicleCallback
import components.TitledPage
import dashboard.DashboardViewModel
import diagnostics.DtcResultsScreen
import diagnostics.InterventionDetailScreen
import diagnostics.LivePidScreen
import docs.DocumentsViewModel
import documents.DocumentsScreen
import history.VehicleAssessmentsScreen
import home.HomeScreen
import interventions.InterventionsScreen
import layout.ScanMenuScreen
import layout.ScreenContainer
import livescan.LiveScanViewModel
import onboarding.CodesAction
import onboarding.OnboardingScreen
import onboarding.RouteAction
import onboarding.SplashScreen
import premium.PremiumScreen
import premium.SharedWithMeScreen
import settings.DocumentViewerScreen
import settings.SettingsScreen
import shop.ShopProductDetailScreen
import signup.SignUpScreen
import store.OrdersViewModel
import store.ShopViewModel
import tools.ImportScreen
import tools.InfoScreen
import vehicles.AssessmentReportScreen
import vehicles.VehicleDetailScreen
import widgets.DashboardBody

/** Content of the navigation destination with the given index. */
@Composable
fun NavRouteContent(route: Int, navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // The else branch makes this when exhaustive, so every Int produces some screen. A new
    // destination needs its own branch above else, or its index quietly shows ImportScreen.
    when (route) {
        0 -> {
                // With no argument, hiltViewModel() scopes the view model to the current back
                // stack entry. It therefore survives recomposition and is cleared when this
                // destination is popped.
                val vm2: DashboardViewModel = hiltViewModel()
                ScreenContainer(
                    androidx.compose.foundation.layout.c_2.c,
                    rememberComposableLambda(-961616500, true, DashboardBody(5, vm2, navController)),
                )
            }
        1 -> SplashScreen(navController)
        2 -> OnboardingScreen(navController)
        3 -> {
                  // A missing argument bundle or key yields "" rather than null, so the report
                  // screen always receives a non-null id.
                  val assessmentId = backStackEntry.arguments?.getString("assessmentId") ?: ""
                    AssessmentReportScreen(
                        assessmentId,
                        navController,
                    )
            }
        // The same action classes recur across branches and differ only by the integer beside
        // navController. For example, RouteAction gets tag 5 here and 11 under index 14, so the
        // tag decides which behaviour the instance carries.
        4 -> HomeScreen(RouteAction(navController, 5), NavigateCallback(navController, 26), null, null)
        5 -> ProfileScreen(navController)
        6 -> SettingsScreen(NavigateCallback(navController, 27), null)

        7 -> PremiumScreen(navController)
        8 -> TitledPage(
                "Vérifier un devis",
                NavigationAction(navController, 0),
                null,
                rememberComposableLambda(93344485, true, PageContent(navController, 0)),
            )
        9 -> {
                // Indexes 9 and 10 each obtain ShopViewModel from their own back stack entry, so
                // they hold separate instances. They differ only in the action tag and the
                // ShopPageContent flag, 0 versus 1.
                val vm2: ShopViewModel = hiltViewModel()
                TitledPage(
                    "Shop",
                    NavigationAction(navController, 2),
                    null,
                    rememberComposableLambda(1531397350, true, ShopPageContent(vm2, navController, 0)),
                )
            }
        10 -> {
                val vm2: ShopViewModel = hiltViewModel()
                TitledPage(
                    "Shop",
                    NavigationAction(navController, 3),
                    null,
                    rememberComposableLambda(-1325517081, true, ShopPageContent(vm2, navController, 1)),
                )
            }
        11 -> {
                // ScreenBody receives an OrdersViewModel with tag 28 here, and the back stack
                // entry with tag 29 under index 19.
                val vm2: OrdersViewModel = hiltViewModel()
                TitledPage(
                    "Commandes",
                    NavigationAction(navController, 4),
                    null,
                    rememberComposableLambda(112535784, true, ScreenBody(vm2, 28)),
                )
            }
        12 -> {
                val productId = backStackEntry.arguments?.getString("productId") ?: ""
                val vm2: ShopViewModel = hiltViewModel()
                // collectAsState subscribes to the uiState StateFlow and recomposes this branch on
                // every new state, so the lookup below reruns whenever the product list changes.
                val s = vm2.uiState.collectAsState()
                val products = s.value
                // find returns the first product whose id equals productId, or null if none
                // matches, such as while the list is still empty. The detail screen is given that
                // nullable item.
                val itemF = products.shopProducts.find { it.id == productId }
                    ShopProductDetailScreen(itemF, NavigationAction(navController, 13)
                )
            }
        13 -> {
                val productId2 = backStackEntry.arguments?.getString("productId") ?: ""
                val vm2: ShopViewModel = hiltViewModel()
                val s2 = vm2.uiState.collectAsState()
                val products = s2.value
                // This mirrors index 12 but searches digitalProducts. The ShopViewModel here
                // belongs to this destination's entry, so the list comes from this instance's
                // state, not the shop page's.
                val itemF = products.digitalProducts.find { it.id == productId2 }
                    DigitalProductDetailScreen(itemF, NavigationAction(navController, 14)
                )
            }
        14 -> {
                // The same vehicleId feeds the screen, the three VehicleNavigationAction instances
                // (tags 0, 1 and 2) and the VehicleCallback, so all of them act on one vehicle.
                val vehicleId = backStackEntry.arguments?.getString("vehicleId") ?: ""
                VehicleDetailScreen(
                    vehicleId,
                    NavigationAction(navController, 17),
                    VehicleNavigationAction(navController, vehicleId, 0),
                    VehicleNavigationAction(navController, vehicleId, 1),
                    VehicleNavigationAction(navController, vehicleId, 2),
                    RouteAction(navController, 11),
                    VehicleCallback(14, navController, vehicleId),
                    NavigationAction(navController, 18),
                )
            }
        15 -> {
                val interventionId = backStackEntry.arguments?.getString("interventionId") ?: ""
                InterventionDetailScreen(
                    interventionId,
                    NavigationAction(navController, 19),
                    null,
                )
            }
        16 -> {
                InterventionsScreen(
                    RouteAction(navController, 12),
                    NavigationAction(navController, 20),
                    null,
                )
            }
        17 -> {
                val vehicleId = (backStackEntry.arguments?.getString("vehicleId") ?: "")
                VehicleAssessmentsScreen(
                    vehicleId,
                    RouteAction(navController, 13),
                    NavigationAction(navController, 25),
                    null,
                    null,
                )
            }
        18 -> {
                SharedWithMeScreen(NavigationAction(navController, 27), null)
            }
        19 -> TitledPage(
                "Partage et transfert",
                NavigationAction(navController, 28),
                null,
                rememberComposableLambda(323640073, true, ScreenBody(backStackEntry, 29)),
            )
        20 -> SignInScreen(ScreenCallback(navController, 0), RouteAction(navController, 15), null)
        21 -> SignUpScreen(ScreenCallback(navController, 1), RouteAction(navController, 16), null)
        22 -> {
                val vm2: DocumentsViewModel = hiltViewModel()
                DocumentsScreen(
                    vm2,
                    NavigationAction(navController, 21),
                    NavigationAction(navController, 22),
                    NavigationAction(navController, 23),
                    NavigationAction(navController, 24),
                )
            }
        23 -> {
                // The docId argument is stored under the name url and handed to the viewer as is.
                val url = backStackEntry.arguments?.getString("docId") ?: ""
                          DocumentViewerScreen(
                    url,
                    ScreenCallback(navController, 3),
                    null,
                )
            }
        24 -> {
                // The codes come from the savedStateHandle of whatever entry navController.i()
                // returns, under the key "dtc_codes". If that entry, its handle or the key is
                // absent, an empty list is used.
                val codes = navController.i()?.savedStateHandle?.get<ArrayList<String>>("dtc_codes") ?: arrayListOf<String>()
                // toList gives a read-only List, and that one list goes both to the screen and to
                // CodesAction, so both work on identical codes.
                val stableCodes = codes.toList()
                                DtcResultsScreen(
                    stableCodes,
                    ScreenCallback(navController, 4),
                    ScreenCallback(navController, 5),
                    CodesAction(23, stableCodes, navController),
                    ScreenCallback(navController, 6),
                    null,
                    null,
                )
            }
        25 -> {
                val vehicleId = backStackEntry.arguments?.getString("vehicleId") ?: ""
                // takeIf turns a blank plate such as "  " into null, so the form gets either a
                // non-blank plate or null.
                val plate = backStackEntry.arguments?.getString("plate")?.takeIf { it.isNotBlank() }
                // toIntOrNull yields null for a missing or non-numeric mileage such as "12a", and
                // for numbers beyond Int range such as "3000000000".
                val mileage = backStackEntry.arguments?.getString("mileage")?.toIntOrNull()
                val vm2: AssessmentFormViewModel = hiltViewModel()
                // If ownerName() returns null, the form receives "" instead.
                AssessmentFormScreen(
                    vm2.formState,
                    vehicleId,
                    plate,
                    mileage,
                    vm2.profile.ownerName() ?: "",
                    ScreenCallback(navController, 7),
                    vm2.events,
                )
            }
        26 -> ScanMenuScreen(ScreenCallback(navController, 8), RouteAction(navController, 17), null)
        27 -> InfoScreen(ScreenCallback(navController, 9), null)
        28 -> {
                val pidId = backStackEntry.arguments?.getString("pidId") ?: ""
                // The view model is shared with the live scan screen further down the back stack.
                val parentEntry = remember(backStackEntry) { navController.getBackStackEntry("scan/live") }
                val onBack = ScreenCallback(navController, 10)
                // Because parentEntry is passed, hiltViewModel resolves the instance owned by that
                // entry rather than creating a new one for this destination.
                val mainVm: LiveScanViewModel = hiltViewModel(parentEntry)
                LivePidScreen(pidId, onBack, mainVm)
            }
        else -> ImportScreen(
            hiltViewModel<DocumentsViewModel>(),
            ScreenCallback(navController, 2),
        )
    }
}
