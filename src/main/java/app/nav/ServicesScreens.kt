package app.nav

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import app.screens.RequestsContent
import app.screens.ServiceRequestViewModel
import com.nordedex.congo.R
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.background.SuspendLambdaBranch
import app.screens.ScreenLambda
import app.screens.ServiceRequestViewModel2
import app.vehicle.ScanSuspendLambda
import app.vehicle2.VehiclesViewModel
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope

/**
 * Route « services?preSelectService&buyingAssessmentId » : le catalogue des services de terrain
 * (app.screens.ScreenLambda, branche 0) pour le premier véhicule du garage : l'en-tête et « Mes
 * demandes », le code d'affiliation, les catégories, les cartes (« Demander » ouvre
 * services/{id}/request, « WhatsApp » partage), le pied de page. [homeState] ouvre une route ;
 * [preSelectService] choisit une catégorie dès que le catalogue est chargé.
 */
@Composable
fun ServicesScreen(
    homeState: (Any?) -> Unit,
    dashboardState: (Any?) -> Unit,
    preSelectService: String? = NavArgs?.getString("preSelectService"),
    buyingAssessmentId: String? = NavArgs?.getString("buyingAssessmentId"),
) {
    val context = LocalContext.current
    val viewModel: ServiceRequestViewModel2 = hiltViewModel()
    val vehicles: VehiclesViewModel = hiltViewModel()
    LaunchedEffect(Unit) { vehicles.refreshVehicles() }
    val vehicle = vehicles.vehicleList.collectAsStateWithLifecycle().value.firstOrNull()
    val affiliateCode = viewModel.preferredLocationFlow.collectAsStateWithLifecycle()
    val allServices = viewModel.pendingRequestFlow.collectAsStateWithLifecycle()
    val categories = remember { derivedStateOf { (allServices.value as List<*>).map { (it as FieldServiceModel).category }.distinct() } }
    val selectedCategory = viewModel.selectedVehicleFlow.collectAsStateWithLifecycle()
    val servicesState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val retryCount = remember { mutableIntStateOf(0) }
    val snackbar = remember { SnackbarHostState() }
    // Les services compatibles avec la marque du véhicule (SuspendLambdaBranch, branche 5).
    LaunchedEffect(vehicle) { (SuspendLambdaBranch(viewModel, vehicle, null, 5) as suspend CoroutineScope.() -> Unit)(this) }
    LaunchedEffect(preSelectService, servicesState.value) {
        ScanSuspendLambda(preSelectService ?: "", viewModel, snackbar, "Service « $preSelectService » sélectionné", servicesState, null, 5).invoke(null)
    }
    val list = ScreenLambda(vehicle ?: VehicleModel(), { homeState(it as String) }, affiliateCode, context, categories,
        selectedCategory, viewModel, servicesState, retryCount, buyingAssessmentId ?: "")
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) { list(this) }
    }
}

/**
 * Route « services/requests » : les demandes de service du compte, la plus récente d'abord
 * (ServiceRequestViewModel), dessinées par app.screens.RequestsContent (branche 0) : « Aucune
 * demande pour le moment. » ou une carte par demande avec son statut.
 */
@Composable
fun MechanicRequestsScreen(navController: NavHostController) {
    val viewModel: ServiceRequestViewModel = hiltViewModel()
    val requests = viewModel.uiState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.services_my_requests), fontSize = 20.sp)
        RequestsContent(requests, 0).invoke(currentComposer, 0)
    }
}
