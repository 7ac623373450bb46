package signin

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.vehicle.ScanSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launcher.SignInLauncher

/**
 * The account-link sheet's Google button: asks Credential Manager for a Google account
 * (ScanSuspendLambda kind 6) and hands the token to [launcher]; a failure's message goes to [errorState].
 */
class SignInClickAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val emptyTokenMessage: String,
    private val failureMessage: String,
    private val launcher: SignInLauncher,
    private val errorState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        val block = ScanSuspendLambda(context as Activity, emptyTokenMessage, failureMessage, launcher, errorState, null, 6)
        scope.launch { block(this) }
    }
}
