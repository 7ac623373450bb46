/*
 * Runs one of several screen actions, chosen by the integer `kind`, against a receiver that each
 * branch casts to the type it needs. Most branches follow the same path: read the current value of
 * a ViewModel's state flow, check it, and then either write an error message back into that state
 * or launch the real work on the ViewModel's `viewModelScope`. Where a `loading` flag is set, it
 * is written before the coroutine starts, so the screen shows progress right away. Each instance
 * holds only its kind and receiver.
 */
package app.ui

import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.viewModelScope
import app.activation.LicenseActivationUiState
import app.activation.PhoneVerificationViewModel
import admin.config.GarageViewModel
import app.maintenance.catalog.MaintenanceCatalogViewModel
import app.belretec.BelreTecFormViewModel
import app.vin.VinDecoderViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The kind and receiver must be paired correctly, because a mismatch fails with ClassCastException
 * only when invoked. Any kind outside 0–10 falls into the final branch, which expects a
 * PhoneVerificationViewModel.
 */
internal class ActionDispatcher(private val kind: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = receiver as Navigator
                val transition = vm._destUpdate
                val code = transition.value.code
                // Skips the request when there is no code or an explanation is already loading, so
                // repeated taps do not start parallel requests.
                if (!code.isBlank() && !transition.value.aiLoading) {
                    vm.viewModelScope.launch { vm.explainCode(code) }
                }
            }

            1 -> (receiver as OnBackPressedDispatcher).onBackPressed()
            2 -> (receiver as OnBackPressedDispatcher).onBackPressed()
            3 -> (receiver as MaintenanceCatalogViewModel).refresh()
            // Clears the catalog's loading value by writing null rather than refreshing.
            4 -> (receiver as MaintenanceCatalogViewModel).loading.setValue(null)
            5 -> {
                val vm = receiver as GarageViewModel
                // Clears the shared image and its label in one atomic `update`, so they are never
                // seen half-reset.
                vm.uiState.update {
                    it.copy(shareImage = null, shareLabel = null)
                }
            }

            6 -> {
                val vm = receiver as VinDecoderViewModel
                val ste = vm.state
                val vin = ste.value.vinInput
                // Valid input is decoded asynchronously; otherwise the error text is chosen by
                // length. For example, if the pattern rejects a 16-character input, the message
                // reports 17 − 16 = 1 missing character, while inputs of 17 or more characters get
                // the invalid-character message.
                if (VinDecoderViewModel.VIN_PATTERN.matches(vin)) {
                    vm.viewModelScope.launch { vm.decodeVin(vin) }
                } else {
                    ste.update {
                        it.copy(
                            error = if (vin.length < 17)
                                "Il manque ${17 - vin.length} caractère(s) : un VIN en compte 17."
                            else "Ce VIN contient un caractère non autorisé."
                        )
                    }
                }
            }

            7 -> {
                val vm = receiver as BelreTecFormViewModel
                val transition = vm.state
                val current = transition.value
                // All three fields must be non-blank; the error is written with a direct
                // assignment, and the snapshot `current` is what gets submitted.
                if (current.partnerWorkspaceId.isBlank() || current.title.isBlank() || current.description.isBlank()) {
                    transition.value = current.copy(error = "Remplissez tous les champs obligatoires.")
                } else {
                    vm.viewModelScope.launch { vm.submit(current) }
                }
            }

            8 -> {
                val vm = receiver as PhoneVerificationViewModel
                val stu = vm.uiState
                // The snapshot is taken before `loading` is set, so `requestActivation` receives
                // the state as it was before this tap.
                val transition = stu.value
                // Only an anonymous user is blocked; a null `currentUser` makes the comparison
                // false and proceeds to the request.
                if (vm.auth.currentUser?.isAnonymous == true) {
                    stu.update {
                        it.copy(
                            loading = false,
                            error = "Créez un compte pour demander l'activation d'un palier."
                        )
                    }
                } else {
                    stu.update { it.copy(loading = true, error = null) }
                    vm.viewModelScope.launch { vm.requestActivation(transition) }
                }
            }

            9 -> (receiver as PhoneVerificationViewModel).showEnterCode()
            10 -> {
                val vm = receiver as PhoneVerificationViewModel
                val stu = vm.uiState
                val code = stu.value.code.trim()
                // The length is checked after trimming: " 12345 " becomes "12345" (5 characters)
                // and is rejected, while any 6 or more characters are sent for verification.
                if (code.length < 6) {
                    stu.update { it.copy(error = "Saisissez le code complet.") }
                } else {
                    stu.update { it.copy(loading = true, error = null) }
                    vm.viewModelScope.launch { vm.verifyCode(code) }
                }
            }

            else -> {
                val vm = receiver as PhoneVerificationViewModel
                val stu = vm.uiState
                // Anonymous users are sent to the gate step. Any other user, including a null one,
                // moves to plan selection, and the plans are then loaded.
                if (vm.auth.currentUser?.isAnonymous == true) {
                    stu.update { it.copy(step = LicenseActivationUiState.Step.ANONYMOUS_GATE, error = null) }
                } else {
                    stu.update { it.copy(step = LicenseActivationUiState.Step.CHOOSE_PLAN, error = null) }
                    vm.viewModelScope.launch { vm.loadPlans() }
                }
            }
        }
    }
}
