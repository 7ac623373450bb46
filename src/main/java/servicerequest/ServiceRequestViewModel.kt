package servicerequest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ServiceRequestRepository
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.ServiceRequestModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Demande d'une prestation : le service choisi, l'adresse de l'utilisateur, la commission de repli
 * (FCFA) et le résultat de l'envoi (null tant que rien n'est envoyé, sinon l'id de la demande ou l'échec).
 */
class ServiceRequestViewModel(
    private val repository: ServiceRequestRepository = ServiceRequestRepository(),
) : ViewModel() {
    private val _service = MutableStateFlow<FieldServiceModel?>(null)
    val service: StateFlow<FieldServiceModel?> = _service.asStateFlow()

    private val _requestState = MutableStateFlow<Result<String>?>(null)
    val requestState: StateFlow<Result<String>?> = _requestState.asStateFlow()

    private val _userAddress = MutableStateFlow("")
    val userAddress: StateFlow<String> = _userAddress.asStateFlow()

    private val _commission = MutableStateFlow(0L)
    val commission: StateFlow<Long> = _commission.asStateFlow()

    fun submit(request: ServiceRequestModel) {
        viewModelScope.launch { _requestState.value = repository.createRequest(request) }
    }
}
