package app.vehicle.intelligence

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun VehicleIntelligenceViewModel.upvote(annotationId: String) {
    viewModelScope.launch {
        voteRepository.upvote(annotationId)
    }
}

internal fun VehicleIntelligenceViewModel.observeAnnotations(vinFamilyKey: String) {
    // Collection runs until the ViewModel scope is cancelled; each call adds another collector
    // writing to annotations.
    viewModelScope.launch {
        annotationFeedRepository.annotationsFor(vinFamilyKey).collect { annotations.value = it }
    }
}

internal fun VehicleIntelligenceViewModel.downvote(annotationId: String) {
    // Exceptions from the repository are not caught here.
    viewModelScope.launch {
        voteRepository.downvote(annotationId)
    }
}
