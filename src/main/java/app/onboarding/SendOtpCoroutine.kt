/*
 * Requests a phone verification code through the view model and writes the outcome into state
 * holders owned by the caller. A sent code stores the verification id and resend token and sets
 * the countdown to 60. Pending auto sign-in calls onRetry, and any exception shows a snackbar.
 */
package app.onboarding

import android.app.Activity

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import app.repository.CodeSent
import app.repository.PendingAutoSignIn

import com.google.firebase.auth.PhoneAuthProvider

internal suspend fun sendOtpCoroutine(
    repository: AuthViewModel,
    activity: Activity,
    onRetry: () -> Unit,
    snackbarHost: SnackbarHostState,
    fallbackMessage: String,
    isLoading: MutableState<Boolean>,
    phoneState: MutableState<String>,
    tokenState: MutableState<String?>,
    expiryState: MutableState<PhoneAuthProvider.ForceResendingToken?>,
    countdownSeconds: MutableIntState,
) {
    isLoading.value = true
    try {
        // Passes no resend token, even when expiryState already holds one.
        when (val result = repository.sendPhoneCode(activity, phoneState.value, forceResend = null)) {
            is CodeSent -> {
                tokenState.value = result.verificationId
                expiryState.value = result.resendToken
                countdownSeconds.intValue = 60
            }
            is PendingAutoSignIn -> onRetry()
        }
    } catch (e: Exception) {
        snackbarHost.showSnackbar(e.localizedMessage ?: fallbackMessage)
    } finally {
        // Also runs after an error snackbar, and showSnackbar suspends until the snackbar is
        // dismissed, so loading stays on until then.
        isLoading.value = false
    }
}
