package app.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AuthRepository
import app.repository.ServiceRequestRepository
import app.repository.UserRequestsFlow

/**
 * ViewModel for Service Request Status.
 */
class ServiceRequestViewModel(
    serviceRequestRepository: ServiceRequestRepository,
    authRepository: AuthRepository
) : ViewModel() {
    // Requests of the current user, starting from an empty list.
    val uiState = pi.o0_2.p(
        UserRequestsFlow(
            authRepository.getUserId() ?: "",
            serviceRequestRepository
        )(),
        viewModelScope,
        pi.r0_2.a(2),
        emptyList<Any?>()
    )
}
