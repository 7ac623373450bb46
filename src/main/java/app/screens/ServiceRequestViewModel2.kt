/*
 * Exposes field-service data for the service request screen as StateFlows. Selected vehicle,
 * selected service and preferred location live in mutable flows with read-only views; uiStateFlow
 * combines the repository's field services with the two selections through
 * CompatibleServicesFilter, and two FieldServicesDerivedFlow views give vehicleListFlow and
 * pendingRequestFlow. Construction starts the repository listener and, for a non-blank user id,
 * launches a ViewModelCoroutine; refresh starts listening again and onCleared removes the
 * repository's registration.
 */
package app.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.ListenerRegistration
import flows.FieldServicesDerivedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.AuthRepository
import app.repository.FieldServiceRepository
import app.repository.ServiceResult
import app.repository.UserRepository
import app.vehicle.ViewModelCoroutine

class ServiceRequestViewModel2 constructor(val fieldServicesRepository: FieldServiceRepository, val userRepository: UserRepository, authRepository: AuthRepository) : ViewModel() {

    val selectedVehicleIdFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * The read-only view shares its value with selectedVehicleIdFlow, so writes go through that
     * flow.
     */
    val selectedVehicleFlow: StateFlow<String?> = selectedVehicleIdFlow.asStateFlow()
    val selectedServiceFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val preferredLocationState: MutableStateFlow<String> = MutableStateFlow("")
    val preferredLocationFlow: StateFlow<String> = preferredLocationState.asStateFlow()
    val uiStateFlow: StateFlow<Any?>
    val vehicleListFlow: StateFlow<Any?>
    val pendingRequestFlow: StateFlow<Any?>

    init {
        val fieldServicesFlow = fieldServicesRepository.fieldServices
        // The UI state starts as Loading and is rebuilt whenever the services, the selected
        // vehicle or the selected service changes.
        uiStateFlow = combine(fieldServicesFlow, selectedVehicleIdFlow, selectedServiceFlow) { services, category, modelName -> CompatibleServicesFilter(4, null).invoke(services, category, modelName, null) }.stateIn(viewModelScope, pi.r0_2.a(2), ServiceResult.Loading)
        // Both derived flows live in viewModelScope and start from 0 and from an empty list until
        // the derived flow emits.
        vehicleListFlow = FieldServicesDerivedFlow(fieldServicesFlow, 2).stateIn(viewModelScope, pi.r0_2.a(2), 0)
        pendingRequestFlow = FieldServicesDerivedFlow(fieldServicesFlow, 3).stateIn(viewModelScope, pi.r0_2.a(2), emptyList<Any?>())
        // A null user id becomes empty, which the blank check treats as no user, so the
        // ViewModelCoroutine is not launched.
        val appUserId: String = authRepository.getUserId() ?: ""
        if (!appUserId.isBlank()) {
            viewModelScope.launch(block = ViewModelCoroutine(this, appUserId, null, 14))
        }
        fieldServicesRepository.startListening()
    }

    fun refresh() {
        fieldServicesRepository.startListening()
    }

    public override fun onCleared() {
        val repository = fieldServicesRepository
        // A null registration skips remove; the field is set to null either way.
        val registration: ListenerRegistration? = repository.registration
        registration?.remove()
        repository.registration = null
    }
}
