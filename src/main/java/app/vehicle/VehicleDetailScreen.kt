package app.vehicle

import androidx.compose.runtime.Composable
import app.buying.ui.AssessmentComposables

/**
 * Fiche d'un véhicule ouverte depuis sa route : sans identifiant, rien n'est affiché. [onBack] sert
 * au retour (aucun retour quand il est nul) ; les autres actions de la fiche ne mènent nulle part.
 */
@Composable
fun VehicleDetailScreen(vehicleId: String?, onBack: (() -> Unit)?) {
    if (vehicleId == null) return
    AssessmentComposables.VehicleDetailContent(vehicleId, onBack ?: {}, {}, {}, {}, {}, {}, {})
}
