package app.ui.planning

import app.maintenance.MaintenancePrediction
import app.planning.MaintenancePlanner

/** Clic sur « Planifier » d'une ligne d'entretien : passe la prévision au planificateur. */
class MaintenanceClickAction(
    private val planner: MaintenancePlanner,
    private val prediction: MaintenancePrediction,
    kind: Int,
) : () -> Unit {
    override fun invoke() = planner(prediction)
}
