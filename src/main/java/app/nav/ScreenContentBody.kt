package app.nav

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.onboarding.AuthViewModel
import app.repair.RepairReportViewModel
import com.google.gson.Gson

/**
 * Le graphe de [ScreenContent] : il remet à [addAppNavGraph] les douze valeurs qu'il tient, et
 * chaque route d'AppNavGraph ouvre son écran.
 */
class ScreenContentBody(
    val authViewModel: AuthViewModel,
    val navController: NavHostController,
    val startRoute: String?,
    val requestedVin: Boolean,
    val callerPkg: String?,
    val callerCert: String?,
    val homeState: (Any?) -> Unit,
    val dashboardState: (Any?) -> Unit,
    val gson: Gson,
    val isAdminState: State<*>,
    val repairScanSource: RepairReportViewModel,
    val handoffTokenB64: String?
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Les valeurs absentes passent vides : la route de départ et le jeton comptent vides comme absents.
        @Suppress("UNCHECKED_CAST")
        builder.addAppNavGraph(
            authViewModel, navController, startRoute.orEmpty(), requestedVin, callerPkg.orEmpty(), callerCert.orEmpty(),
            homeState, dashboardState, gson, isAdminState as State<Boolean>, repairScanSource, handoffTokenB64.orEmpty()
        )
    }
}
