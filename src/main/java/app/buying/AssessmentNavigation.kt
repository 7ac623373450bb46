package app.buying

import android.net.Uri
import androidx.navigation.NavController
import com.nordedex.congo.data.model.BuyingAssessmentModel

/** Ouvre le résultat d'une analyse d'achat (serveur ou brouillon local). */
fun NavController.openAssessment(assessment: BuyingAssessmentModel) {
    navigate("garage/buying-assistant/result/" + Uri.encode(assessment.id))
}

/** Ouvre les offres d'abonnement (route « subscription »). */
fun NavController.navigateToSubscription() {
    navigate("subscription")
}
