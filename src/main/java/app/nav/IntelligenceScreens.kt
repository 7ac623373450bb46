/*
 * These are the entry points for a vehicle's analysis report. The plain route delegates to the
 * dashboard. The dashboard reads vehicleId from NavArgs and drives VehicleIntelligenceViewModel
 * through effects keyed on the id, a pending navigation route, the vehicle and tier pair, and the
 * VIN family key. All collected states are then handed to IntelligenceContent inside a Scaffold.
 * pendingRoute works as a one-shot request: this screen consumes it by clearing it and then
 * navigating.
 */
package app.nav

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.catalog.ui.ShopEffectLambda
import app.vehicle.intelligence.IntelligenceContent
import app.vehicle.intelligence.RefreshAction
import app.vehicle.intelligence.VehicleIntelligenceViewModel
import app.vehicle.intelligence.observeAnnotations
import kotlinx.coroutines.CoroutineScope

/** « intelligence »: the analysis of the user's active vehicle. */
@Composable
fun IntelligenceScreen(navController: NavHostController) = IntelligenceDashboardScreen(navController)

/**
 * « vehicles/{vehicleId}/intelligence »: loads the vehicle and the user's region, asks for the report
 * once the vehicle and a paid tier are known (ShopEffectLambda block 7), and shows it through
 * IntelligenceContent in a Scaffold.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun IntelligenceDashboardScreen(navController: NavHostController) {
    // vehicleId may be null and is passed to load as it is.
    val vehicleId = NavArgs?.getString("vehicleId")
    val viewModel: VehicleIntelligenceViewModel = hiltViewModel()
    // Keyed on vehicleId, load runs again only when the id changes, not on every recomposition.
    LaunchedEffect(vehicleId) { viewModel.load(vehicleId) }
    val uiState = viewModel.uiState.collectAsState()
    val vehicle = viewModel.vehicle.collectAsState()
    val tier = viewModel.tier.collectAsState()
    val status = viewModel.annotationStatus.collectAsState()
    val annotations = viewModel.annotations.collectAsState()
    val route = viewModel.pendingRoute.collectAsState()
    // derivedStateOf recomputes the title only when the vehicle changes. trim drops the stray
    // space when brand or model is blank, so "" and "Clio" give "Clio". A null vehicle gives null,
    // which is shown as "" through orEmpty.
    val title = remember { derivedStateOf { vehicle.value?.let { "${it.brand} ${it.model}".trim() } } }
    // The selected tab index starts at 0 and is kept across recompositions; the same holder is
    // handed to IntelligenceContent, which can change it.
    val tab = remember { mutableIntStateOf(0) }
    LaunchedEffect(route.value) {
        // The route is cleared before navigating, which restarts this effect with null, and null
        // does nothing. A route already followed is therefore not followed again when the screen
        // recomposes or returns.
        route.value?.let { viewModel.pendingRoute.value = null; navController.navigate(it) }
    }
    // The block restarts whenever the vehicle or tier changes. It receives the State holders
    // rather than their values, so it reads the current ones when it runs.
    LaunchedEffect(vehicle.value, tier.value, block = ShopEffectLambda(viewModel, vehicle, tier, null) as suspend CoroutineScope.() -> Unit)
    // The community notes follow the family of the report shown.
    val family = viewModel.currentVinFamilyKey.collectAsState()
    // The effect subscribes again each time the family key changes; while the key is null, nothing
    // is observed.
    LaunchedEffect(family.value) { family.value?.let { viewModel.observeAnnotations(it) } }
    Scaffold { padding ->
        IntelligenceContent(
            title.value.orEmpty(), RefreshAction(vehicle, viewModel), uiState, tab, { navController.navigate("subscription") },
            vehicle, viewModel, tier, status, title, annotations,
        ).invoke(padding, currentComposer, 0)
    }
}
