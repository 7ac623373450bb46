/*
 * Runs annotation actions for a single id or family key through the view model.
 * `VehicleSyncCoroutine` is a suspend lambda that picks the action from `kind`. Each action
 * launches its own coroutine in `viewModelScope`, so `invoke` returns without waiting for the
 * repository call.
 */
package app.vehicle.intelligence

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Corps lancé pour [value] : 0 vote utile, 1 suit les annotations, 2 signale. */
class VehicleSyncCoroutine(
    private val viewModel: VehicleIntelligenceViewModel,
    private val value: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any `kind` other than 0 or 1, not only 2, reports the annotation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.upvote(value)
            1 -> viewModel.observeAnnotations(value)
            else -> viewModel.downvote(value)
        }
    }
}

internal fun VehicleIntelligenceViewModel.upvote(annotationId: String) {
    viewModelScope.launch {
        // Nothing observes the result of this call, so a failure leaves no trace in the view model
        // state.
        annotationsRepository.markAnnotationHelpful(annotationId)
    }
}

internal fun VehicleIntelligenceViewModel.observeAnnotations(vinFamilyKey: String) {
    // Collection runs until the ViewModel scope is cancelled; each call replaces the previous
    // collector writing to annotations.
    annotationsJob?.cancel()
    // The new job is stored so that the next call can cancel it.
    annotationsJob = viewModelScope.launch {
        annotationsRepository.annotationsFor(vinFamilyKey).collect { annotations.value = it }
    }
}

internal fun VehicleIntelligenceViewModel.downvote(annotationId: String) {
    viewModelScope.launch {
        // This is fire-and-forget, like `upvote`, with no state update on success.
        annotationsRepository.reportAnnotation(annotationId)
    }
}
