package app.onboarding

import android.net.Uri
import androidx.navigation.NavHostController
import app.repair.RepairReportViewModel
import app.repair.importRepairReport
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Effets de lien entrant lancés par app.nav.ScreenContent une fois l'hôte de navigation en place
 * ([route] non nul et sorti de « splash ») ; [kind] choisit l'effet :
 * 3 importe le rapport de réparation du lien expertdiag://report?data=… puis ouvre la fiche du
 * véhicule ; 4 ouvre la lecture de certificat pour le lien expertdiag://certif?reportId=…&token=….
 * Chaque effet appelle [onHandled] pour vider la valeur du lien, qui n'est donc traitée qu'une fois.
 */
class NavigationEffect private constructor(
    private val first: String?,
    private val second: String?,
    private val route: String?,
    private val onHandled: () -> Unit,
    private val repairReports: RepairReportViewModel?,
    private val navController: NavHostController,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** Effet 3 : [reportData] est la valeur du paramètre data du lien de rapport. */
    constructor(
        reportData: String?,
        route: String?,
        onHandled: () -> Unit,
        repairReports: RepairReportViewModel,
        navController: NavHostController,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int
    ) : this(reportData, null, route, onHandled, repairReports, navController, kind)

    /** Effet 4 : [reportId] et [token] viennent du lien de certificat. */
    constructor(
        reportId: String?,
        token: String?,
        route: String?,
        onHandled: () -> Unit,
        navController: NavHostController,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int
    ) : this(reportId, token, route, onHandled, null, navController, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (route == null || route == "splash") return
        when (kind) {
            3 -> {
                val reportData = first ?: return
                // Cleared once the import ends: the cleared value is a key of this effect, and
                // clearing it sooner would cancel the import while it waits on Firestore.
                repairReports!!.importRepairReport(
                    reportData,
                    { navController.navigate("vehicles") },
                    { vehicleId -> navController.navigate("vehicles/" + Uri.encode(vehicleId)) }
                )
                onHandled()
            }
            else -> {
                if (first == null || second == null) return
                onHandled()
                navController.navigate("certif_scan")
            }
        }
    }
}
