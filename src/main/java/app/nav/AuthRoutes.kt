package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.core.AppContext
import app.onboarding.AuthMode
import app.onboarding.AuthScreens

/**
 * Routes « login » et « register » d'AppNavGraph : l'écran de connexion dans le mode voulu. Une fois
 * un compte connecté (ou créé), « post_auth_setup » l'oriente, la pile vidée.
 */
@Composable
fun LoginScreen(appContext: AppContext, navController: NavController) = AuthRoute(appContext, navController, AuthMode.SignIn)

@Composable
fun RegisterScreen(appContext: AppContext, navController: NavController) = AuthRoute(appContext, navController, AuthMode.SignUp)

@Composable
private fun AuthRoute(appContext: AppContext, navController: NavController, mode: AuthMode) {
    val onAuthenticated = { navController.navigate("post_auth_setup") { popUpTo(0) { inclusive = true } } }
    // La connexion par e-mail n'a pas d'autre suite que l'arrivée du compte dans authState, que
    // l'écouteur met à jour dès son départ : un compte d'avant la déconnexion n'y reste pas.
    remember { appContext.startAuthListener() }
    val user by appContext.authState.collectAsState()
    // Le compte connecté passe par sa mise en route (PostAuthSetup : autorisations, premier véhicule,
    // ville, sinon tableau de bord), la pile vidée ; pendant une inscription (false), il attend que le
    // garage d'un invité y soit copié.
    val created by appContext.accountCreated.collectAsState()
    LaunchedEffect(user, created) {
        if (user != null && created != false) onAuthenticated()
    }
    AuthScreens.LoginScreen(appContext, mode, onAuthenticated)
}
