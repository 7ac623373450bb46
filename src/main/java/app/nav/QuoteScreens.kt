package app.nav

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.pricing.PriceScreen

/** quote/verify : le devis d'un garage, chaque ligne jugée face aux prix de référence ; retour par le bouton de l'écran. */
@Composable
fun QuoteVerifyScreen(navController: NavHostController) {
    PriceScreen(NavigateCallback(navController, 1), hiltViewModel())
}
