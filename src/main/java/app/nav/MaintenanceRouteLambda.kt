/*
 * Builds NavHost destination bodies whose single captured value must match kind: a Gson for 0,
 * AppServices for 1, a String or null for 2, and a State<Boolean> for any other kind. The compiler
 * does not check these casts, so a mismatched value fails only when the destination composes.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.actions.ServiceAction
import app.components.ScreenScaffolds
import app.core.AppServices
import app.effects.RedirectEffects
import app.home.HomeScreens
import app.maintenance.MaintenanceContent
import app.maintenance3.MaintenanceViewModel
import app.screens.DetailScreens
import app.screens.NavRouteAction
import app.ui2.ComposeScreens
import com.google.gson.Gson

// Route contents whose captured value depends on kind: a Gson, the app services, an optional text or a readiness state.
@Suppress("UNCHECKED_CAST")
fun maintenanceRouteLambda(
    kind: Int,
    captured: Any?,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    when (kind) {
        0 -> {
            // hiltViewModel takes its owner from the current back stack entry, so this view model
            // lives as long as the destination.
            val maintenanceViewModel: MaintenanceViewModel = hiltViewModel()
            val gson = captured as Gson
            ScreenScaffolds.TitledScreen("Carnet d'entretien", NavRouteAction(navController, 28), null) {
                MaintenanceContent(maintenanceViewModel, navController, gson)
            }
        }
        1 -> {
            val services = captured as AppServices
            ComposeScreens.ServiceScreen(BackAction(navController, 26), ServiceAction(15, services, navController))
        }
        2 -> {
            // The nullable cast lets a null capture through, and it is shown as empty text.
            val text = captured as String?
            DetailScreens.DetailScreen(text ?: "", BackAction(navController, 29), null)
        }
        else -> {
            val ready = captured as State<Boolean>
            // Reading the state here subscribes this body, so it recomposes when readiness
            // changes; the home screen therefore always receives true.
            if (ready.value) {
                HomeScreens.HomeScreen(
                    ready.value,
                    NavigateAction(navController, 29),
                    RouteAction(navController, 0),
                    null,
                )
            } else {
                // Because the effect is keyed on Unit, the redirect starts once when this branch
                // enters composition and is cancelled if readiness turns true and the branch
                // leaves.
                LaunchedEffect(Unit) { RedirectEffects.redirect(navController) }
                LoadingScreen()
            }
        }
    }
}
