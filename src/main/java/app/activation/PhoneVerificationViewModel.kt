/*
 * Drives the license activation flow around one LicenseActivationUiState held in a StateFlow,
 * which each user action replaces with an updated copy. The step string moves through "code",
 * "plan", "request_sent" and "activated". Calls to the license repository run in viewModelScope:
 * busy is set while they wait, and error holds the failure message. PhoneSyncContinuation reads
 * and writes the same state through the members it exposes.
 */
package app.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LicenseRemote
import app.repository.UserRepository
import app.storage.PendingCodeStore
import app.vehicle2.StateUpdater
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhoneVerificationViewModel(
    internal val licenseRepository: LicenseRemote,
    val pendingCodeStore: PendingCodeStore,
    val userRepository: UserRepository,
    val auth: FirebaseAuth,
) : ViewModel() {
    /**
     * Internal, so PhoneSyncContinuation in the same module can write it, while other callers get
     * only the read-only uiState.
     */
    internal val _uiState = MutableStateFlow(LicenseActivationUiState())
    val uiState: StateFlow<LicenseActivationUiState> = _uiState.asStateFlow()

    init {
        // Load the pending code from the store
        viewModelScope.launch {
            // Collected for the view model's lifetime, and every emitted value sets
            // pendingCodeLoaded to true, whatever that value is.
            pendingCodeStore.observePendingCode().collect { pendingCode ->
                _uiState.update { it.copy(pendingCode = pendingCode, pendingCodeLoaded = true) }
                StateUpdater(this@PhoneVerificationViewModel, 7).emit(pendingCode)
            }
        }
    }

    fun showEnterCode() { _uiState.update { it.copy(step = "code", error = null) } }

    fun updatePhone(v: String) { _uiState.update { it.copy(whatsappE164 = v, error = null) } }

    fun updateCode(v: String) { _uiState.update { it.copy(code = v, error = null) } }

    fun selectPlan(plan: String) { _uiState.update { it.copy(selectedPlan = plan) } }

    fun selectBillingPeriod(period: String) { _uiState.update { it.copy(billingPeriod = period) } }

    /** Étape du choix de formule ; le numéro WhatsApp est prérempli depuis le profil s'il est vide. */
    fun goToPlanChoice() {
        _uiState.update { it.copy(step = "plan", error = null) }
        // Any id other than 0 runs the profile branch, which returns without changes if no user is
        // signed in.
        viewModelScope.launch { PhoneSyncContinuation(1, this@PhoneVerificationViewModel).sync() }
    }

    /** Transmet la demande d'activation (formule, durée, numéro) ; l'équipe remet ensuite le code. */
    fun submitAssistanceRequest() {
        // Snapshot taken before busy is set, so the request carries the plan, period and number as
        // they were when the call was made.
        val state = _uiState.value
        _uiState.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            licenseRepository.requestLicenseAssistance(state.selectedPlan, state.billingPeriod, state.whatsappE164)
                .onSuccess { r -> _uiState.update { it.copy(step = "request_sent", busy = false, reference = r.reference, alreadyOpen = r.alreadyOpen) } }
                .onFailure { e -> _uiState.update { it.copy(busy = false, error = e.message) } }
        }
    }

    /** Fait valider le code par le serveur ; seule sa réponse active la licence. */
    fun submitCode() {
        val code = _uiState.value.code
        _uiState.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            licenseRepository.redeemLicenseCode(code)
                .onSuccess { a ->
                    pendingCodeStore.clear()
                    _uiState.update { it.copy(step = "activated", busy = false, activatedPlan = a.planCode) }
                }
                .onFailure { e -> _uiState.update { it.copy(busy = false, error = e.message) } }
        }
    }

    /**
     * Also resets pendingCode and pendingCodeLoaded to their defaults, and they stay that way
     * until the store emits again.
     */
    fun reset() { _uiState.value = LicenseActivationUiState() }
}
