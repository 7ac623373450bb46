/*
 * Runs one of two sync jobs on the view model's state, chosen by switchId: 0 keeps copying the
 * stored pending code into the UI state, and any other value fills the WhatsApp number once from
 * the signed-in user's profile.
 */
package app.activation

import kotlinx.coroutines.flow.update

class PhoneSyncContinuation(private val switchId: Int, private val viewModel: PhoneVerificationViewModel) {
    suspend fun sync() {
        when (switchId) {
            0 -> viewModel.pendingCodeStore.observePendingCode().collect { code ->
                viewModel._uiState.update { it.copy(pendingCode = code, pendingCodeLoaded = true) }
            }
            else -> {
                val uid = viewModel.auth.currentUser?.uid ?: return
                val user = viewModel.userRepository.getUser(uid)
                val stored = user?.phoneE164.orEmpty()
                // Only a blank field is filled, so a number the user already typed is never
                // overwritten.
                if (viewModel.uiState.value.whatsappE164.isBlank() && stored.isNotBlank()) {
                    viewModel._uiState.update { it.copy(whatsappE164 = stored) }
                }
            }
        }
    }
}
