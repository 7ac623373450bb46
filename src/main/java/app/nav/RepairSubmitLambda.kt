package app.nav

import androidx.lifecycle.viewModelScope
import app.repair.submitInterventionRating
import app.repair.RepairReportViewModel
import com.nordedex.congo.data.model.RepairReportPayload
import kotlinx.coroutines.launch

/** Lance, dans la portée du modèle de vue, l'action sur le rapport avec les valeurs saisies. */
class RepairSubmitLambda(
    val viewModel: RepairReportViewModel,
    val payload: RepairReportPayload,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The arguments must be Int, String and String in that order, or the casts throw. The call
     * returns at once while the work runs in viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        var km: Int = p1 as Int
        var comment: String = p2 as String
        var resolved: String = p3 as String
        viewModel.viewModelScope.launch { viewModel.submitInterventionRating(payload, km, comment, resolved) }
        return kotlin.Unit
    }
}
