package app.nav

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/** Hôte de navigation de l'application. */
object StringResources {
    /** Hôte de navigation qui démarre sur l'écran d'accueil « splash » ; [builder] enregistre les routes. */
    @Composable
    fun AppNavHost(navController: NavHostController, modifier: Modifier, builder: NavGraphBuilder.() -> Unit) {
        CompositionLocalProvider(LocalAppNavController provides navController) {
            NavHost(navController, startDestination = "splash", modifier = modifier, builder = builder)
        }
    }
}
