/*
 * Shows the admin dashboard. An account that is not an admin sees only an access-denied message.
 * An admin gets a Scaffold with a menu top bar, a tab bottom bar and AdminScreen as the body. Each
 * figure lives in its own remembered state holder. The load lambda starts ComposeHelpers.load in
 * this screen's coroutine scope and gives it one setter per holder, so fetched values land in the
 * states that AdminScreen reads. The same tab holder goes to the menu content, the bottom bar and
 * AdminScreen, and load is also passed to AdminScreen.
 */
package app.nav

import admin.ui.AcquisitionStats
import admin.ui.AdminScreen
import admin.ui.AdminTab
import admin.ui.ComposeHelpers
import admin.ui.ContentLambda2
import admin.ui.DropdownMenuContent
import admin.ui.OverviewStats
import admin.ui.RevenueStats
import admin.ui.SettingsViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.R
import kotlinx.coroutines.launch

/**
 * Le tableau de bord admin (route admin/dashboard) : les indicateurs d'AdminScreen, chargés une fois
 * (et à « Actualiser ») depuis Firestore, avec la barre d'onglets de l'administration ; l'onglet
 * Config ouvre la configuration. Un compte qui n'est pas administrateur (isAdminState) n'y entre pas.
 */
@Composable
fun AdminDashboardScreen(isAdminState: State<Boolean>, navController: NavController) {
    // isAdminState is read during composition, so a change of its value recomposes the screen.
    // Returning early means none of the state, the view model or the load below is created for an
    // account that is not an admin.
    if (!isAdminState.value) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(stringResource(R.string.admin_access_denied)) }
        return
    }
    val viewModel: SettingsViewModel = hiltViewModel()
    val tab = remember { mutableStateOf(AdminTab.OVERVIEW) }
    val showActions = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // Zeros, empty collections and the null acquisition field are placeholder values until the
    // loader calls the matching setter. isLoading starts true because the first load begins as
    // soon as the screen is composed.
    val overview = remember { mutableStateOf(OverviewStats(0, 0f, 0, 0, 0, 0, 0, 0, emptyList(), 0f, 0f)) }
    val dtcEntries = remember { mutableStateOf(0) }
    val confidence = remember { mutableStateOf(0f) }
    val ragDocs = remember { mutableStateOf(0) }
    val ragChunks = remember { mutableStateOf(0) }
    val ragQueries = remember { mutableStateOf(0) }
    val topDtc = remember { mutableStateOf<List<String>>(emptyList()) }
    val oilBrands = remember { mutableStateOf<Map<String, Long>>(emptyMap()) }
    val oilGrades = remember { mutableStateOf<List<String>>(emptyList()) }
    val perGrade = remember { mutableStateOf<List<String>>(emptyList()) }
    val revenue = remember { mutableStateOf(RevenueStats(0L, 0L, 0f, 0L, emptyList(), 0, 0)) }
    val acquisition = remember { mutableStateOf(AcquisitionStats(emptyMap(), 0f, 0f, 0, 0, null, 0f, 0f)) }
    // The error text is resolved here, during composition, because stringResource is a composable
    // call and cannot run inside the coroutine. The loader receives it as a plain string.
    val errorMsg = stringResource(R.string.admin_load_error)
    val scope = rememberCoroutineScope()
    val load: () -> Unit = {
        scope.launch {
            // Arguments are positional, so the order of the setters must match the parameter order
            // of ComposeHelpers.load. The oil-brand setter turns each map value that is a Number
            // into a Long and anything else, null included, into 0. For example, {"a": 12.0, "b":
            // "x"} becomes {"a": 12, "b": 0}.
            ComposeHelpers.load(
                FirebaseFirestore.getInstance(), { isLoading.value = it }, { error.value = it }, { overview.value = it },
                { dtcEntries.value = it }, { confidence.value = it }, { ragDocs.value = it }, { ragChunks.value = it },
                { ragQueries.value = it }, { topDtc.value = it },
                { m -> oilBrands.value = m.mapValues { (it.value as? Number)?.toLong() ?: 0L } },
                { oilGrades.value = it }, { perGrade.value = it }, { revenue.value = it }, { acquisition.value = it }, errorMsg,
            )
        }
    }
    // With Unit as its key, the effect runs when the screen enters composition and not again on
    // recomposition. Any later reload has to come from the same load lambda.
    LaunchedEffect(Unit) { load() }
    val menuExpanded = remember { mutableStateOf(false) }
    val loggingOut = remember { mutableStateOf<Any?>(false) }
    // Le menu de l'administration : onglets Huiles et Catalogue, retour à l'app (le profil, l'administration
    // quittée, comme le fait SuspendTask 9), déconnexion.
    val openApp = { navController.navigate("profile") { popUpTo("admin/dashboard") { inclusive = true }; launchSingleTop = true } }
    // The icon button only sets menuExpanded. DropdownMenu reads that same holder, and dismissing
    // the menu clears it.
    val topBar: @Composable () -> Unit = {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            IconButton(onClick = { menuExpanded.value = true }) {
                Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.admin_menu))
            }
            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                // DropdownMenuContent returns menu content that is invoked with this menu's scope.
                // openApp navigates to profile and pops admin/dashboard, itself included, with
                // launchSingleTop set. The trailing lambda navigates to first_run with popUpTo(0).
                DropdownMenuContent(true, openApp, menuExpanded, tab, viewModel, loggingOut) {
                    navController.navigate("first_run") { popUpTo(0) }
                }.invoke(this)
            }
        }
    }
    // The view-model flows are collected here, so AdminScreen receives them as State and
    // recomposes when they emit. The Scaffold's padding is passed as the last argument.
    Scaffold(topBar = topBar, bottomBar = { ContentLambda2(true, tab, 0).invoke(currentComposer, 0) }) { padding ->
        AdminScreen(
            tab, showActions, isLoading, true, load, viewModel, { navController.popBackStack() }, isLoading, error, overview,
            viewModel.activeUsers.collectAsState(), viewModel.scansToday.collectAsState(), viewModel.aiReports.collectAsState(),
            viewModel.vehicleStats.collectAsState(), dtcEntries, confidence, ragDocs, ragChunks, ragQueries, topDtc,
            oilBrands, oilGrades, perGrade, revenue, viewModel.revenueTotal.collectAsState(),
            viewModel.revenueMonth.collectAsState(), viewModel.comptaEnabled.collectAsState(),
            viewModel.comptaCount.collectAsState(), acquisition, padding,
        )
    }
}
