/*
 * Builds one composable NavHost destination body per kind, wiring the captured view model and
 * controller into action objects tagged with numeric codes. The body runs for each back stack
 * entry, but only kind 3 reads the entry. Kinds 0 to 5 pick fixed screens, and any other value,
 * negative ones included, falls through to the sign-up screen.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.components.ScreenScaffolds
import app.delegate.ScreenComposables
import app.home.HomeScreens
import app.onboarding.AuthAction
import app.onboarding.AuthMode
import app.onboarding.AuthScreens
import app.onboarding.AuthViewModel
import app.scan.ScanScreens
import app.screens.NavRouteAction
import app.session.SessionScreens
import app.tasks.TaskAction
import app.ui2.ComposeScreens

// Route contents capturing the auth view model and the nav controller, chosen by kind.
fun authRouteLambda(
    kind: Int,
    authViewModel: AuthViewModel,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    when (kind) {
        0 -> ComposeScreens.UserScreen(
            authViewModel,
            NavRouteAction(navController, 24),
            NavRouteAction(navController, 25),
        )
        1 -> ScreenComposables.ActionScreen(TaskAction(21, authViewModel, navController), null)
        2 -> SessionScreens.SessionScreen(SessionCallbacks(authViewModel, navController))
        3 -> {
            // A missing scanId argument, or an entry with no arguments, reaches the screen as an
            // empty string rather than null.
            val scanId = entry.arguments?.getString("scanId")
            ScanScreens.ScanResultScreen(
                scanId ?: "",
                NavigateAction(navController, 11),
                NavigateAction(navController, 12),
                AuthAction(authViewModel, 6),
            )
        }
        4 -> ScreenScaffolds.TitledScreen("Paramètres", NavigateAction(navController, 16), null) {
            HomeScreens.SettingsContent(authViewModel, navController)
        }
        // Sign-in and the fallback sign-up branch both use AuthScreen; they differ only in mode
        // and in the action type passed as the third argument.
        5 -> AuthScreens.AuthScreen(authViewModel, AuthMode.SignIn, NavigateAction(navController, 26))
        else -> AuthScreens.AuthScreen(authViewModel, AuthMode.SignUp, RouteAction(navController, 2))
    }
}
