package app.nav

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.onboarding.AuthViewModel
import app.repair.RepairReportViewModel
import com.google.gson.Gson

/**
 * Construit le graphe de navigation de [ScreenContent] à partir de ses douze valeurs, dans l'ordre
 * des paramètres de `addAppNavGraph` (app/nav/AppNavGraph.kt). Ce graphe n'est enregistré que
 * lorsque AppNavGraph.kt est compilé, c'est-à-dire quand ses écrans existent ; d'ici là aucune
 * route n'est enregistrée.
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
    }
}
