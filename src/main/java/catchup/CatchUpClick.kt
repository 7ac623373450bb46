// App-own class missing from the first commit, written from its caller (ComposeContent4 kind 10).
package catchup

import app.maintenance.MaintenancePrediction
import app.nav.FormFillHandler

/** Clic « rattraper » d'une carte d'entretien : remet la prévision au gestionnaire de formulaire. */
class CatchUpClick(
    private val handler: FormFillHandler,
    private val prediction: MaintenancePrediction,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        handler(prediction)
    }
}
