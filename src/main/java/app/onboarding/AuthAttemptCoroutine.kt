/*
 * Tries to start a session without an account, then runs the success navigation. If either step
 * throws, the exception's localized message, or a fixed French fallback, goes into the error state
 * and loading is cleared.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.screens.NavRouteAction

class AuthAttemptCoroutine(
    private val authViewModel: AuthViewModel,
    private val useSso: Boolean,
    private val onSuccess: NavRouteAction,
    private val errorMessageState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {

    suspend fun run() {
        try {
            authViewModel.continueWithoutAccount(useSso)
        } catch (topError: Exception) {
            errorMessageState.value = topError.localizedMessage ?: "Impossible de d\u00e9marrer"
            loadingState.value = false
            // Returning here skips onSuccess, so navigation runs only after the start step
            // succeeded.
            return
        }
        try {
            onSuccess.invoke()
        } catch (successError: Exception) {
            var localized = successError.localizedMessage
            if (localized == null) {
                localized = "Impossible de d\u00e9marrer"
            }
            errorMessageState.value = localized
            loadingState.value = false
        }
    }
}
