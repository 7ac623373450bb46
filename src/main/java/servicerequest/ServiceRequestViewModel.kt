package servicerequest

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FieldServiceRepository
import app.repository.ServiceRequestRepository
import com.google.firebase.auth.FirebaseAuth
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.ServiceRequestModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Demande d'une prestation : le service de la route, l'adresse de l'utilisateur, la commission de repli
 * (FCFA) et le résultat de l'envoi (null tant que rien n'est envoyé, sinon l'id de la demande ou l'échec).
 */
class ServiceRequestViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private val repository = ServiceRequestRepository()
    private val _service = MutableStateFlow<FieldServiceModel?>(null)
    val service: StateFlow<FieldServiceModel?> = _service.asStateFlow()

    // The route's service (services/{serviceId}/request), read from ad_field_services.
    init {
        val serviceId = savedStateHandle.get<String>("serviceId").orEmpty()
        viewModelScope.launch { _service.value = FieldServiceRepository().loadFieldService(serviceId) }
    }

    private val _requestState = MutableStateFlow<Result<String>?>(null)
    val requestState: StateFlow<Result<String>?> = _requestState.asStateFlow()

    private val _userAddress = MutableStateFlow("")
    val userAddress: StateFlow<String> = _userAddress.asStateFlow()

    private val _commission = MutableStateFlow(0L)
    val commission: StateFlow<Long> = _commission.asStateFlow()

    /**
     * Sent as the signed-in user's request (their uid and e-mail), which « Mes demandes » lists; booked
     * from a buying assessment (services/{serviceId}/request?buyingAssessmentId=), it carries the
     * assessment and the note the first commit's PurchaseRequestViewModel puts before the client's.
     */
    fun submit(request: ServiceRequestModel) {
        val user = FirebaseAuth.getInstance().currentUser
        val assessmentId = savedStateHandle.get<String>("buyingAssessmentId")?.trim()?.takeIf { it.isNotEmpty() }
        val note = assessmentId?.let { "[Pré-inspection achat MecaScan] Réf. $it — afficher le QR technicien en anamnèse si disponible." }
        val mine = request.copy(requesterUid = user?.uid.orEmpty(), requesterEmail = user?.email.orEmpty(), buyingAssessmentId = assessmentId,
            clientNotes = if (note == null) request.clientNotes else listOfNotNull(note, request.clientNotes?.takeIf { it.isNotBlank() }).joinToString("\n"))
        viewModelScope.launch { _requestState.value = repository.createRequest(mine) }
    }
}
