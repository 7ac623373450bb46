/*
 * Holds the add-vehicle screen state: the chosen entry method, the subscription tier and plan
 * catalog loaded at creation, and the progress and messages of a full VIN decode. decodeFullVin
 * normalizes and validates the VIN, checks the current tier's monthly decode limit in the catalog,
 * then asks the decode service and turns its profile and engine data into a FullVinPrefill.
 * Blocked or failed decodes return a FullVinPrefill with blocked set and a reason code, and put a
 * user-facing message in uiState.
 */
package app.vehicle2

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.maintenance.ObdConnection
import app.vin.normalizeFuelType
import app.vin.normalizeTransmission
import app.vin2.VinValidator
import app.vin3.VinWmiRepository
import app.repository.AuthRepository
import app.repository.PlanCatalogRepository
import app.repository.SubscriptionRepository
import app.repository.VinDecodeService
import com.nordedex.congo.data.model.FormFillAction
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.SubscriptionTier
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class AddVehicleViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val obd2ConnectionService: ObdConnection,
    internal val wmiLookup: VinWmiRepository,
    private val vinDecodeRepository: VinDecodeService,
    private val subscriptionRepository: SubscriptionRepository,
    internal val planCatalogRepository: PlanCatalogRepository,
    private val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Message from the last failed tier or catalog load at startup; stays null while both loads
     * succeed.
     */
    private val _loadError = MutableStateFlow<String?>(null)
    val loadError: StateFlow<String?> = _loadError.asStateFlow()

    /**
     * Starts with the FREE tier and an empty catalog; the init loads replace them when they
     * succeed, and decodeFullVin reads both for its plan check.
     */
    internal val _uiState = MutableStateFlow(
        AddVehicleVinUiState(
            tier = SubscriptionTier.FREE,
            catalog = PlanCatalog.EMPTY,
            decodingFull = false,
            fullDecodeError = null,
            localHintApplied = false,
            completeDecodeUnavailable = null,
        ),
    )
    val uiState: StateFlow<AddVehicleVinUiState> = _uiState.asStateFlow()

    /**
     * Entry method chosen on screen; starts as MANUAL and is set back to MANUAL by applyPrefill.
     */
    private val _addState = MutableStateFlow(AddVehicleUiState.MANUAL)
    val addState: StateFlow<AddVehicleUiState> = _addState.asStateFlow()

    fun selectMethod(method: AddVehicleUiState) {
        _addState.value = method
    }

    /** Un préremplissage se complète à la main ; son VIN remplace celui en cours. */
    fun applyPrefill(prefill: FormFillAction.FillAddVehicle?) {
        // A null prefill changes nothing, not even the entry method.
        if (prefill == null) return
        selectMethod(AddVehicleUiState.MANUAL)
        // A missing or blank chassis number leaves the current decode messages in place.
        prefill.chassisNumber?.takeIf { it.isNotBlank() }?.let { onVinChanged(it) }
    }

    /** Un autre VIN efface l'indice local et les messages de décodage du précédent. */
    fun onVinChanged(vin: String) {
        // Only the decode messages and the local-hint flag are reset; the VIN text itself is not
        // stored in this state.
        _uiState.update { it.copy(fullDecodeError = null, localHintApplied = false, completeDecodeUnavailable = null) }
    }

    /**
     * The two loads run in separate coroutines and both write the shared loadError, so a later
     * failure replaces the earlier message.
     */
    init {
        viewModelScope.launch {
            runCatching {
                val tier = subscriptionRepository.syncSubscriptionTier()
                _uiState.update { it.copy(tier = tier) }
            }.onFailure { e ->
                _loadError.update { "Formule indisponible (${e.message ?: "réessayez"})" }
            }
        }
        viewModelScope.launch {
            runCatching { planCatalogRepository.fetchPlanCatalog() }
                .onSuccess { catalog -> _uiState.update { it.copy(catalog = catalog) } }
                .onFailure { e ->
                    _loadError.update { "Grille tarifaire indisponible (${e.message ?: "réessayez"})" }
                }
        }
    }

    suspend fun decodeFullVin(rawVin: String): FullVinPrefill {
        // The normalized form is the one validated here and sent to the service.
        val norm = VinValidator.normalize(rawVin)
        if (!VinValidator.isValid(norm)) {
            return FullVinPrefill(blocked = true, fromLocalCache = false, blockReason = "vin_invalid")
        }
        // Checked before any network call: a tier whose monthly decode limit is zero or less gets
        // plan_required. Until the init loads finish, this reads the FREE tier against
        // PlanCatalog.EMPTY.
        if (_uiState.value.catalog.get(_uiState.value.tier).vinDecodeMonthlyLimit <= 0) {
            return FullVinPrefill(blocked = true, fromLocalCache = false, blockReason = "plan_required")
        }
        // Every exit below except cancellation sets decodingFull back to false.
        _uiState.update { it.copy(decodingFull = true, fullDecodeError = null, completeDecodeUnavailable = null) }
        return try {
            // A null result throws here and is handled by the generic catch below.
            val result = vinDecodeRepository.lookupVin(norm)!!
            if (result.blocked) {
                // The service's reason code is returned unchanged as blockReason; only the
                // displayed message is mapped, and unknown codes get a generic text.
                val msg = when (result.reason) {
                    "quota_exceeded" -> "Quota décodage VIN épuisé ce mois-ci."
                    "plan_required" -> "Décodeur complet réservé PLUS."
                    else -> "Décodage complet indisponible."
                }
                _uiState.update { it.copy(decodingFull = false, fullDecodeError = msg) }
                return FullVinPrefill(blocked = true, fromLocalCache = result.fromLocalCache, blockReason = result.reason)
            }
            val profile = result.profile
            val engine = result.engine
            _uiState.update { it.copy(decodingFull = false) }
            // Brand falls back to the first slash-separated part of the manufacturer, e.g. "Acme
            // Motors / Acme USA" gives "Acme Motors"; a blank part or one starting with "Zone"
            // leaves brand null. Fuel joins the present fuel fields with spaces before
            // normalizing, e.g. "Gasoline" and "HEV" give "Gasoline HEV", and passes null when
            // none are present. The engine's code is preferred over the profile's.
            FullVinPrefill(
                brand = profile?.brand?.takeIf { it.isNotBlank() }
                    ?: profile?.manufacturer?.trim()?.split("/")?.firstOrNull()?.trim()
                        ?.takeIf { it.isNotBlank() && !it.startsWith("Zone", ignoreCase = true) },
                year = profile?.modelYear,
                model = profile?.model?.takeIf { it.isNotBlank() },
                fuel = normalizeFuelType(
                    listOfNotNull(
                        profile?.fuelType,
                        engine?.fuelType,
                        profile?.electrificationLevel,
                        profile?.fuelTypeSecondary,
                    ).joinToString(" ").takeIf { it.isNotBlank() },
                ),
                transmission = normalizeTransmission(profile?.transmissionStyle),
                engineRef = (engine?.engineCode ?: profile?.engineCode)?.takeIf { it.isNotBlank() },
                fromLocalCache = result.fromLocalCache,
            )
        } catch (e: CancellationException) {
            // Rethrown before the generic handler, so cancellation propagates instead of being
            // reported as network_error.
            throw e
        } catch (e: Exception) {
            // Any other exception ends up here and is reported as network_error, whatever its cause.
            Log.w("AddVehicleViewModel", "decodeFullVin failed", e)
            // Shows the exception message as the decode error, with a second message saying manual
            // entry still works.
            _uiState.update {
                it.copy(
                    decodingFull = false,
                    fullDecodeError = e.message,
                    completeDecodeUnavailable = "Décodage complet indisponible — saisie manuelle possible.",
                )
            }
            FullVinPrefill(blocked = true, fromLocalCache = false, blockReason = "network_error")
        }
    }

}
