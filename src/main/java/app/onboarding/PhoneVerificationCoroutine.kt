/*
 * Sends a phone verification code and records the outcome in caller-owned state, holding isLoading
 * true for the duration. A CodeSent result stores the verification id and the resend token and
 * sets the resend timer to 60, whereas PendingAutoSignIn only invokes onCodeSent. Any exception is
 * shown in a snackbar.
 */
package app.onboarding

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.repository.CodeSent
import app.repository.PendingAutoSignIn
import com.google.firebase.auth.PhoneAuthProvider

private class PhoneVerificationCoroutine(
    private val phoneNumber: MutableState<String>,
    private val resendToken: MutableState<PhoneAuthProvider.ForceResendingToken?>,
    private val authRepository: AuthViewModel,
    private val activity: Activity,
    private val isLoading: MutableState<Boolean>,
    private val snackbarHost: SnackbarHostState,
    private val onCodeSent: () -> Unit,
    private val verificationId: MutableState<String>,
    private val resendTimer: MutableIntState,
    private val fallbackMessage: String
) {
    suspend operator fun invoke() {
        setStateValue(state = isLoading, value = true)
        try {
            // The stored resendToken is passed as forceResend, so it is null on a first send and
            // carries the previous token on later ones.
            val phoneResult = authRepository.sendPhoneCode(
                activity = activity,
                phoneNumber = phoneNumber.value,
                forceResend = resendToken.value
            )
            when (phoneResult) {
                is CodeSent -> {
                    verificationId.value = phoneResult.verificationId
                    // Keeping the new token lets the next invoke request a resend for the same
                    // number.
                    resendToken.value = phoneResult.resendToken
                    resendTimer.intValue = 60
                }
                is PendingAutoSignIn -> onCodeSent()
            }
        } catch (throwable: Exception) {
            // A null localizedMessage falls back to fallbackMessage; the snackbar suspends until
            // dismissed, keeping isLoading true until the finally block runs.
            snackbarHost.showSnackbar(throwable.localizedMessage ?: fallbackMessage)
        } finally {
            setStateValue(state = isLoading, value = false)
        }
    }
}
