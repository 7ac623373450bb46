/*
 * These three route wrappers open the maintenance log. Two of them call MaintenanceFillLogScreen
 * with the same two navigation callbacks and the same AuthClickAction, and differ only in the
 * prefill argument. The third passes a Hilt view model, the controller and Gson to
 * MaintenanceContent.
 */
package app.nav

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.core.AppContext
import app.onboarding.AuthClickAction
import com.google.gson.Gson
import com.nordedex.congo.data.model.FormFillAction

/** Route « maintenance/log » : le formulaire du carnet, sans préremplissage. */
@Composable
fun MaintenanceLogScreenRoute(appContext: AppContext, navController: NavHostController) {
    MaintenanceFillLogScreen(
        navController, null,
        NavigateAction(navController, 24),
        NavigateAction(navController, 25),
        AuthClickAction(appContext, 7)
    )
}

/** Route « maintenance/log?prefill= » : un préremplissage absent ou illisible ouvre le formulaire vide. */
@Composable
fun MaintenanceLogWithPrefillScreen(prefillJson: String, navController: NavHostController, gson: Gson, sessionManager: AppContext) {
    // An empty argument skips parsing. Otherwise Uri.decode undoes the percent-encoding before
    // Gson reads the JSON, and runCatching turns any parse exception into null instead of a crash.
    val prefill = prefillJson.takeIf { it.isNotEmpty() }?.let {
        runCatching { gson.fromJson(Uri.decode(it), FormFillAction.FillLogService::class.java) }.getOrNull()
    }
    MaintenanceFillLogScreen(
        navController, prefill,
        NavigateAction(navController, 24),
        NavigateAction(navController, 25),
        AuthClickAction(sessionManager, 7)
    )
}

/** Route « maintenance » : le carnet du véhicule choisi. */
@Composable
fun MaintenanceScreen(navController: NavHostController, gson: Gson) {
    app.maintenance.MaintenanceContent(androidx.hilt.navigation.compose.hiltViewModel(), navController, gson)
}
