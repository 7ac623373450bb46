package app.ui.report

import androidx.lifecycle.ViewModel
import app.repository.ScanFeedbackRemote
import com.nordedex.congo.data.model.ScanFeedbackPayload

/**
 * Retour de l'utilisateur sur un rapport erroné : la panne réellement trouvée est envoyée
 * dans ad_scan_feedback, puis transmise au moteur de diagnostic.
 */
class ReportFeedbackViewModel(private val remote: ScanFeedbackRemote) : ViewModel() {

    /**
     * Enregistre la panne réelle [actualFault] pour l'analyse [wrongRequestId] du code [dtcCode] ;
     * le retour n'est transmis que s'il a été enregistré.
     */
    suspend fun submitResolvedVerdict(
        wrongRequestId: String,
        dtcCode: String,
        actualFault: String,
        reflection: String?,
        vehicleContext: Map<String, Any>,
    ): Result<Unit> {
        val payload = ScanFeedbackPayload(
            scanId = wrongRequestId,
            vehicleId = "",
            resolved = actualFault,
            repairDescription = reflection,
            vehicleContext = vehicleContext + ("dtcCode" to dtcCode),
        )
        return remote.submitFeedback(payload).mapCatching { id -> remote.bridgeFeedback(id).getOrThrow() }
    }
}
