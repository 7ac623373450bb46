/*
 * Starts the phone sign-in step on a click. Kind 0 launches SendOtpCoroutine and any other kind
 * launches PhoneVerificationCoroutine. Both get the same view model, completion callback, snackbar
 * host and error text. They also share the mutable states for loading, phone, verification id,
 * resend token and timeout. invoke returns nothing, so the screen can follow progress only through
 * those shared objects.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PhoneAuthAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val callbacks: AuthViewModel,
    private val onVerified: () -> Unit,
    private val snackbarState: SnackbarHostState,
    private val googleErrorMessage: String,
    private val loading: MutableState<*>,
    private val phone: MutableState<*>,
    private val verificationId: MutableState<*>,
    private val resendToken: MutableState<*>,
    private val timeoutSeconds: MutableIntState,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Only an Activity context proceeds. Any other context makes the click do nothing, with no
        // message shown.
        val activity = context as? Activity ?: return
        if (kind == 0) {
            // The launch does not wait. invoke returns at once, and the job lives only as long as
            // scope.
            scope.launch(
                block = SendOtpCoroutine(
                    callbacks,
                    activity,
                    onVerified,
                    snackbarState,
                    googleErrorMessage,
                    loading,
                    phone,
                    verificationId,
                    resendToken,
                    timeoutSeconds,
                    null
                )
            )
        } else {
            // For this kind the caller passes the resend token first and the verification id second.
            scope.launch(
                block = PhoneVerificationCoroutine(
                    callbacks,
                    activity,
                    onVerified,
                    snackbarState,
                    googleErrorMessage,
                    loading,
                    phone,
                    verificationId,
                    resendToken,
                    timeoutSeconds,
                    null
                )
            )
        }
    }
}
