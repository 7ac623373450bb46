package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.buying.BuyingAssistantScreens
import app.buying.ui.AssessmentComposables

/**
 * Route « garage/buying-assistant/intro » : les atouts de l'assistant d'achat, le plan et « Commencer
 * l'analyse » (BuyingAssistantScreens.buyingAssistantScreen).
 */
@Composable
fun BuyingAssistantIntroScreen(navController: NavHostController) =
    BuyingAssistantScreens.buyingAssistantScreen(navController, currentComposer, 0)

/**
 * Route « garage/buying-assistant/result/{assessmentId} » : l'analyse de l'entrée de navigation
 * (AssessmentComposables.AssessmentScreen), avec son QR de pré-inspection, le partage et la réservation.
 */
@Composable
fun BuyingResultScreen(navController: NavHostController) {
    AssessmentComposables.AssessmentScreen(NavArgs?.getString("assessmentId").orEmpty(), navController)
}
