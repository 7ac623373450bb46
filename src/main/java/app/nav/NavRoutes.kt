/*
 * Builds route strings for the navigation graph, passing each path or query value through
 * Uri.encode, and opens the app's store listing with an ACTION_VIEW intent.
 */
package app.nav

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController

/**
 * Route names and route builders for the navigation graph.
 */
object NavRoutes {

    val topLevelRoutes = setOf("dashboard", "vehicles", "scan", "garage", "profile")

    // ── Parameterized route builders ─────────────────────────────────────────

    fun vinDecoderRoute(vin: String?, vehicleId: String?) =
        "garage/vin-decoder?vin=${Uri.encode(vin ?: "")}&vehicleId=${Uri.encode(vehicleId ?: "")}"

    /**
     * A null, empty or whitespace-only payload gives the bare route; otherwise the payload {"a":1}
     * becomes "vehicles/add?prefill=%7B%22a%22%3A1%7D".
     */
    fun addVehicleRoute(prefillPayload: String?) =
        if (prefillPayload.isNullOrBlank()) "vehicles/add"
        else "vehicles/add?prefill=${Uri.encode(prefillPayload)}"

    fun maintenanceLogRoute(prefillPayload: String?) =
        if (prefillPayload.isNullOrBlank()) "maintenance/log"
        else "maintenance/log?prefill=${Uri.encode(prefillPayload)}"

    fun fieldReportRoute(vehicleId: String?, interventionId: String) =
        "vehicles/${Uri.encode(vehicleId)}/field-report/${Uri.encode(interventionId)}"

    /** Ouvre la fiche de l'application dans le Play Store. */
    fun redirectToPlayStoreListing(navController: NavController) {
        val context = navController.context
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
