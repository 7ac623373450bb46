package app.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.Cities
import app.location.CityRegistry
import app.repository.AuthRepository
import app.repository.FieldServiceRepository
import app.repository.ServiceRequestRepository
import app.repository.UserRepository
import app.repository.VehicleApi
import app.storage.ActiveVehiclePrefs
import app.vehicle.uid.UidUtils
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.ServiceRequestModel
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel — PurchaseRequestScreen
 *
 * Page achat d'un FieldService :
 * - Charge le service via FieldServicesRepository
 * - Envoie les demandes via ServiceRequestRepository
 */
class PurchaseRequestViewModel(
    savedStateHandle: SavedStateHandle,
    private val fieldServicesRepository: FieldServiceRepository,
    private val serviceRequestRepository: ServiceRequestRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val activeVehiclePreferences: ActiveVehiclePrefs,
    private val vehicleRepository: VehicleApi,
) : ViewModel() {

    /**
     * A missing argument becomes an empty id, which makes init load the first featured service
     * instead of a specific one.
     */
    private val serviceId             = savedStateHandle.get<String>("serviceId") ?: ""
    /**
     * An empty value means no purchase pre-inspection; the note prefix and assessmentId are then
     * skipped.
     */
    private val buyingAssessmentId    = savedStateHandle.get<String>("buyingAssessmentId") ?: ""

    private val serviceState = MutableStateFlow<FieldServiceModel?>(null)
    val serviceFlow: StateFlow<FieldServiceModel?> = serviceState.asStateFlow()

    // Saisie libre, utilisée comme code parrain de repli
    private val messageState = MutableStateFlow("")
    val messageFlow: StateFlow<String> = messageState.asStateFlow()

    // Libellé de la ville par défaut
    private val vehicleState = MutableStateFlow(CityRegistry.cityLabel(Cities.defaultCity))
    val vehicleFlow: StateFlow<String> = vehicleState.asStateFlow()

    // Envoi en cours
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    init {
        viewModelScope.launch {

            // Si serviceId n'est pas fourni, charger le premier service disponible
            val resolvedService = if (serviceId.isBlank()) {
                // A failed call or an empty list resolves to null, just like a failed getById.
                fieldServicesRepository.getFeatured(1).getOrNull()?.firstOrNull()
            } else {
                runCatching { fieldServicesRepository.loadFieldService(serviceId) }
                    .fold(onSuccess = { it }, onFailure = { null })
            }

            // The state is only ever written with a real service, so it stays null until a load
            // succeeds.
            if (resolvedService != null) {
                serviceState.value = resolvedService
            }
        }
    }

    /**
     * Soumet une demande de service.
     * @param isAdmin si true, pas de commission et pas de véhicule associé
     * @param thirdParty coordonnées d'un tiers (nom, téléphone, lieu) ou null
     * @param vehicleId véhicule sélectionné dans le form (nullable)
     * @param explicitVehicleOnly si true, la demande part sans véhicule
     * @param notes notes libres, complétées par la référence de pré-inspection si présente
     */
    suspend fun submitPurchaseRequest(
        isAdmin: Boolean,
        thirdParty: ThirdPartyContact?,
        vehicleId: String? = null,
        explicitVehicleOnly: Boolean = false,
        preferredDate: Date?,
        reference: String?,
        address: String?,
        notes: String?,
    ): Result<String> {
        // Submitting before the init load finishes, or after it found nothing, fails here without
        // sending anything.
        val service = serviceState.value ?: return Result.failure(Exception("Service introuvable"))
        val uid = authRepository.getUserId() ?: return Result.failure(Exception("Non connecté"))

        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val userEntity = userRepository.getUser(uid)

        // Parrain du profil s'il est valide, sinon le champ saisi
        val affiliate = userEntity?.affiliateCode?.takeIf { UidUtils.isValidUid(it) }
            ?: messageState.value.takeIf { it.isNotBlank() }

        // Pas de commission en mode admin
        val commission = if (!isAdmin) service.commissionAmount else 0L
        // Admin requests always get "n_a" because their commission is forced to 0; a service
        // commission of 0 or less does too.
        val commissionStatus = if (commission > 0L) "pending" else "n_a"

        // Résolution du véhicule à associer à la demande :
        //   - aucun en mode admin ou si explicitVehicleOnly=true
        //   - sinon vehicleId passé directement, à défaut le véhicule actif enregistré
        val resolvedVehicleId = if (!isAdmin && !explicitVehicleOnly) {
            // A vehicleId passed in takes priority over the stored active vehicle, whose
            // preference key is scoped per user.
            vehicleId
                ?: activeVehiclePreferences.prefs.getString("active_vehicle_$uid", null)
                    ?.takeIf { it.isNotBlank() }
        } else {
            null
        }
        // Récupère le snapshot véhicule pour que la plaque et les infos
        // véhicule s'affichent dans la demande.
        val vehicle = resolvedVehicleId?.let { vehicleRepository.fetchVin(it) }

        // Blank or whitespace-only notes become null so that no empty notes are stored.
        var requestNotes = notes?.trim()?.takeIf { it.isNotEmpty() }
        val assessmentRef = buyingAssessmentId.trim()
        if (assessmentRef.isNotEmpty()) {
            val extra = "[Pré-inspection achat MecaScan] Réf. $assessmentRef — afficher le QR technicien en anamnèse si disponible."
            // The pre-inspection line always comes first. For example, notes "  ok " with ref "A1"
            // give that line, a newline, then "ok".
            requestNotes = if (requestNotes == null) extra else "$extra\n$requestNotes"
        }

        // When the profile name is blank, the Firebase Auth name is used, and failing that an
        // empty string.
        val request = ServiceRequestModel(
            requesterUid = uid,
            requesterDisplayName = (userEntity?.displayName ?: "").ifBlank { firebaseUser?.displayName ?: "" },
            requesterPhoneE164 = userEntity?.phoneE164 ?: "",
            requesterEmail = firebaseUser?.email ?: "",
            serviceId   = service.id.ifBlank { service.sourceId },
            serviceName = service.name,
            servicePriceFcfa = service.priceFcfa,
            serviceCategory = service.category,
            forSelf     = isAdmin,
            thirdPartyName     = thirdParty?.name,
            thirdPartyPhone    = thirdParty?.phone,
            thirdPartyLocation = thirdParty?.location,
            vehicleId = resolvedVehicleId,
            vehicleSnapshot = vehicle?.let { veh ->
                mapOf(
                    "brand" to veh.brand,
                    "model" to veh.model,
                    "year"  to veh.year,
                    "plate" to veh.plate,
                    "vin"   to veh.chassisNumber,
                )
            },
            preferredDate = preferredDate?.let { Timestamp(it) },
            preferredLocation = reference,
            contactPreference = address ?: "whatsapp",
            clientNotes = requestNotes,
            buyingAssessmentId = buyingAssessmentId.takeIf { it.isNotBlank() },
            referrerAffiliateCode = affiliate,
            referrerUid = uid,
            referrerCommissionFcfa = commission,
            referrerCommissionStatus = commissionStatus,
            status = "pending",
        )

        // The finally block clears the flag even when createRequest throws.
        loadingState.value = true
        try {
            // Points are awarded only after the request is created, and a failure there never
            // turns the result into a failure.
            return serviceRequestRepository.createRequest(request).onSuccess {
                // Échec de l'attribution des points ignoré
                runCatching {
                    userRepository.awardPoints("service_requested", service.id.ifBlank { service.sourceId })
                }
            }
        } finally {
            loadingState.value = false
        }
    }
}
