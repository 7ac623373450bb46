/*
 * Posts a user note about the vehicle family shown on screen. It sends the family key, topic, body
 * and current mileage to the annotations repository, and reports progress through
 * annotationStatus.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.vehicle.intelligence.IntelligenceStatus
import app.vehicle.intelligence.VehicleIntelligenceViewModel
import kotlinx.coroutines.launch

/** Posts the note of the sheet (SubmitReportDialog's onSubmit: text, symptom, topic) for the family shown. */
class TopicSubmitHandler(private val viewModel: VehicleIntelligenceViewModel) : (String, String?, String) -> Unit {
    override fun invoke(body: String, symptom: String?, topic: String) {
        // With no family key the call returns at once, so the status never changes.
        val family = viewModel.currentVinFamilyKey.value ?: return
        viewModel.annotationStatus.value = IntelligenceStatus.SUBMITTING
        viewModel.viewModelScope.launch {
            val mileage = viewModel.vehicle.value?.currentMileageKm
            val result = viewModel.annotationsRepository.submitAnnotation(family, topic, body, mileage)
            // The status becomes SUBMITTED or FAILED only once the repository's Result comes back.
            viewModel.annotationStatus.value = if (result.isSuccess) IntelligenceStatus.SUBMITTED else IntelligenceStatus.FAILED
        }
    }
}
