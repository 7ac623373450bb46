/*
 * Two composable destinations of the vehicle area. The library screen gets its view model through
 * Hilt and collects the vehicle list as lifecycle-aware state. It asks for a refresh once on
 * entry, then hands that state, a navigation action, the view model, a snackbar host and a vehicle
 * opener to UiLambda, whose result fills a LazyColumn. The landing screen reads the same list only
 * to learn whether any vehicle has a chassis number. It then builds seven cards whose clicks pass
 * a route to homeState and lays them out two per row.
 */
package app.nav

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.currentComposer
import app.delegate.ScreenComposables
import app.admin.UiLambda
import app.garage.GarageCardItem
import app.garage.NavigationClickAction
import app.maintenance.catalog.DeferredAction
import app.screens.NavRouteAction
import app.screens.NavigationCallback
import app.storage.FeatureIntroPrefs
import app.theme.ColorPalette
import app.vehicle2.VehiclesViewModel
import com.nordedex.congo.R

/**
 * Route « vehicles » : la liste du garage (UiLambda, branche 3) ; une ligne ouvre la fiche du
 * véhicule, un glissement propose de l'archiver, l'ajout mène à « vehicles/add ».
 */
@Composable
fun VehicleLibraryScreen(navController: NavHostController) {
    val viewModel: VehiclesViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED. The State object itself, not its
    // value, is passed to UiLambda, so the list is read where it is drawn.
    val vehicles = viewModel.vehicleList.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    // Keyed on Unit, so the refresh runs once each time the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.refreshVehicles() }
    // Builds the detail route from a vehicle id, e.g. "42" gives "vehicles/42".
    val openVehicle: (String) -> Unit = { id -> navController.navigate("vehicles/$id") }
    // The same snackbar host goes to UiLambda and to the Scaffold below, so any message shown
    // through it appears in this screen's host.
    val list = UiLambda(vehicles, NavRouteAction(navController, 12), viewModel, snackbar, DeferredAction(8, openVehicle, null), 3)
    // The Scaffold's inner padding is applied to the list so rows stay clear of its slots.
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) { list(this) }
    }
}

/**
 * Route « garage » : les outils du garage en cartes. [homeState]
 * ouvre une route ; [dashboardState] (retour) n'a pas d'usage ici.
 */
@Composable
fun GarageLandingScreen(homeState: (Any?) -> Unit, dashboardState: (Any?) -> Unit) {
    val context = LocalContext.current
    val vehicles: VehiclesViewModel = hiltViewModel()
    // True as soon as one vehicle has a non-blank chassisNumber; an empty list gives false. It is
    // recomputed on each list emission and passed to the buying card's click action.
    val hasVins = vehicles.vehicleList.collectAsStateWithLifecycle().value.any { it.chassisNumber.isNotBlank() }
    // Rebuilt on every recomposition. List order is grid order, filled row by row with two cards
    // per row. The routes passed directly are "vehicles", "vehicles/share" and the VIN decoder
    // route with both arguments null.
    val cards = listOf(
        GarageCardItem(stringResource(R.string.garage_buying_title), stringResource(R.string.garage_buying_subtitle), Icons.Filled.ShoppingCart,
            ColorPalette.accent, null, NavigationClickAction(FeatureIntroPrefs(context), hasVins, homeState)),
        GarageCardItem(stringResource(R.string.garage_vin_title), stringResource(R.string.garage_vin_subtitle), Icons.Filled.QrCodeScanner,
            ColorPalette.accent, null) { homeState(NavRoutes.vinDecoderRoute(null, null)) },
        GarageCardItem(stringResource(R.string.nav_vehicles), stringResource(R.string.garage_vehicles_subtitle), Icons.Filled.DirectionsCar,
            ColorPalette.accent, null) { homeState("vehicles") },
        GarageCardItem(stringResource(R.string.garage_shop_title), stringResource(R.string.garage_shop_subtitle), Icons.Filled.Storefront,
            ColorPalette.accent, null, NavigationCallback(6) { homeState(it as String) }),
        GarageCardItem(stringResource(R.string.services_title), stringResource(R.string.services_subtitle), Icons.Filled.Build,
            ColorPalette.accent, null, NavigationCallback(9) { homeState(it as String) }),
        GarageCardItem(stringResource(R.string.garage_carnet_title), stringResource(R.string.garage_carnet_subtitle), Icons.Filled.QrCode,
            ColorPalette.accent, null, NavigationCallback(8) { homeState(it as String) }),
        GarageCardItem(stringResource(R.string.vehicle_detail_share_transfer), stringResource(R.string.garage_share_subtitle), Icons.Filled.Share,
            ColorPalette.accent, null) { homeState("vehicles/share") },
    )
    // Each card as the garage grid draws it (ItemContentLambda, type 4).
    LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        // Cards are keyed by their translated title, so titles must stay distinct, because a lazy
        // grid rejects duplicate keys.
        items(cards, key = { it.title }) { card ->
            ScreenComposables.InfoCard(card.title, card.subtitle, card.icon, card.accentColor, card.badge, card.onClick, currentComposer, 0)
        }
    }
}
