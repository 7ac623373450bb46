/*
 * Turns a login click into a coroutine launch. If the email or password is blank, it starts a
 * snackbar message coroutine. Otherwise it starts the email authentication coroutine, which
 * receives the shared form and UI state.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.ScanMessageCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u1.r7_2

class LoginClickHandler(val scope: CoroutineScope, val email: MutableState<String>, val password: MutableState<String>, val snack: r7_2, val context: Context, val navigator: AuthViewModel, val onSuccess: () -> Unit, val msgEmailExists: String, val msgNoAccount: String, val loading: MutableState<Boolean>, val banner: MutableState<String?>, val mode: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        // isBlank also rejects whitespace-only input, so no authentication coroutine is launched
        // unless both fields have content.
        if (email.value.isBlank() || password.value.isBlank()) {
            scope.launch(block = ScanMessageCoroutine(snack, context, 5))
            return
        }
        scope.launch(block = EmailAuthCoroutine(navigator, onSuccess, msgEmailExists, msgNoAccount, snack, context, loading, banner, mode, email, password, 0))
    }
}
