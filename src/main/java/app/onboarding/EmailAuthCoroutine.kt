/*
 * Runs one email sign-up or sign-in attempt, chosen by the current authMode, while isLoading is
 * held true. A call that returns without throwing leads to onFailure being invoked. A thrown error
 * is sorted in order: an address collision during sign-up flips the mode to SignIn and shows
 * collisionMessage on the field, a missing user during sign-in flips it to SignUp and shows
 * missingUserMessage, and anything else goes to a snackbar with a text resolved from the
 * exception.
 */
package app.onboarding

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.errors.authErrorMessageRes
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException

private class EmailAuthCoroutine(
    private val authMode: MutableState<AuthMode>,
    private val email: State<String>,
    private val password: State<String>,
    private val isLoading: MutableState<Boolean>,
    private val emailError: MutableState<String?>,
    private val repository: AuthViewModel,
    private val snackbarHost: SnackbarHostState,
    private val context: Context,
    private val onFailure: () -> Unit,
    private val missingUserMessage: String,
    private val collisionMessage: String,
) 
{
    suspend operator fun invoke() {
        setStateValue(state = isLoading, value = true)
        // Clearing the field error first means a stale message never survives into a new attempt.
        emailError.value = null
        try {
            // Both modes trim the email but pass the password exactly as typed.
            if (authMode.value == AuthMode.SignUp) {
                repository.signUpWithEmail(
                    email = email.value.trim(),
                    password = password.value
                )
            } else {
                repository.signInWithEmail(
                    email = email.value.trim(),
                    password = password.value
                )
            }
            onFailure()
        } catch (throwable: Exception) {
            // A null message becomes empty, so the text checks below simply fail instead of
            // needing null handling.
            val message = throwable.message.orEmpty()
            // Branches are tried top to bottom; for example in SignUp mode a message containing
            // "Already in use" matches the first one, so the mode becomes SignIn and no snackbar
            // is shown.
            when {
                authMode.value == AuthMode.SignUp &&
                    (throwable is FirebaseAuthUserCollisionException || message.contains("already in use", ignoreCase = true)) -> {
                    authMode.value = AuthMode.SignIn
                    emailError.value = collisionMessage
                }

                authMode.value == AuthMode.SignIn &&
                    (throwable is FirebaseAuthInvalidUserException ||
                        message.contains("no user record", ignoreCase = true) ||
                        message.contains("user-not-found", ignoreCase = true)) -> {
                    authMode.value = AuthMode.SignUp
                    emailError.value = missingUserMessage
                }

                else -> snackbarHost.showSnackbar(context.getString(throwable.authErrorMessageRes()))
            }
        } finally {
            // showSnackbar suspends until the snackbar is dismissed, so in the else case isLoading
            // stays true until then; finally still resets it on errors and cancellation.
            setStateValue(state = isLoading, value = false)
        }
    }
}
