/*
 * Acts as a click handler chosen by kind: kind 0 sets the shared state to false and refreshes the
 * quota, and any other kind takes the phone number held in that state and starts a check coroutine
 * for the signed-in user.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PhoneActivationAction(
    private val viewModel: ProfileViewModel,
    private val showActivation: MutableState<Any>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                showActivation.value = false
                viewModel.refreshQuota()
            }
            else -> {
                // enregistre le numéro saisi pour l'utilisateur connecté
                val phoneE164 = showActivation.value as String
                val firebaseUser = viewModel.auth.currentUser
                if (firebaseUser != null) {
                    val uid = firebaseUser.uid
                    if (uid != null) {
                        viewModel.viewModelScope.launch(block = PhoneVerifiedCheck(viewModel, uid, phoneE164, null, 1))
                    }
                }
            }
        }
    }
}
