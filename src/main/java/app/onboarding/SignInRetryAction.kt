/*
 * Retries sign-in by calling startAuth with the captured scope, loading and error states, view
 * model and navigator. An actionKind of 0 passes true as the last argument, and every other value
 * passes false.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.screens.NavRouteAction
import screens.startAuth

class SignInRetryAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val authViewModel: AuthViewModel,
    private val navigator: NavRouteAction,
    private val actionKind: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionKind) {
            0 -> startAuth(scope, loadingState, errorState, authViewModel, navigator, true)
            else -> startAuth(scope, loadingState, errorState, authViewModel, navigator, false)
        }
    }
}
