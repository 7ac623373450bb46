package credentials

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click of the account-link sheet's e-mail buttons: hands the typed e-mail and password to
 * [submit] (id 4: the existing account's sign-in, id 5: the link). The view model that [submit]
 * reaches shows the outcome; a failure that it throws is dropped here.
 */
class SubmitCredentialsAction(
    private val scope: CoroutineScope,
    private val submit: suspend (String, String) -> Any?,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { runCatching { submit(emailState.value.trim(), passwordState.value) } }
    }
}
