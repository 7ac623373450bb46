/*
 * Builds a relative service request route and passes it to onRequest. The service id falls back to
 * sourceId when blank, and a blank assessment id becomes an empty query value.
 */
package app.screens

import android.net.Uri
import com.nordedex.congo.data.model.FieldServiceModel

class ServiceRequestAction(
    private val onRequest: (String) -> Unit,
    private val service: FieldServiceModel,
    private val buyingAssessmentId: String
) : () -> Unit {

    override fun invoke() {
        val targetId = service.id.ifBlank { service.sourceId }
        val assessmentId = buyingAssessmentId.takeIf { it.isNotBlank() }
        onRequest(
            "services/" + Uri.encode(targetId) + "/request?buyingAssessmentId=" + Uri.encode(assessmentId ?: "")
        )
    }

}
