package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.buying.BuyingAssistantScreens
import app.buying.ui.AssessmentComposables

// The screens take the app's NavHostController, which is every NavController the graph is given.

/**
 * Route « garage/buying-assistant/intro » : les atouts de l'assistant d'achat, le plan et « Commencer
 * l'analyse » (BuyingAssistantScreens.buyingAssistantScreen).
 */
@Composable
fun BuyingAssistantIntroScreen(navController: NavController) =
    BuyingAssistantScreens.buyingAssistantScreen(navController as NavHostController, currentComposer, 0)

/**
 * Route « garage/buying-assistant/result/{assessmentId} » : l'analyse de l'entrée de navigation
 * (AssessmentComposables.AssessmentScreen), avec son QR de pré-inspection, le partage et la réservation.
 */
@Composable
fun BuyingResultScreen(navController: NavController) {
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    AssessmentComposables.AssessmentScreen(entry?.arguments?.getString("assessmentId").orEmpty(), navController as NavHostController)
}
