package app.common

import admin.ui.SettingsViewModel
import androidx.compose.runtime.MutableState
import app.onboarding.SignInSuspendLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Corps de coroutine des actions d'écran ; [kind] choisit le corps.
 * 11 : déconnexion depuis les réglages, puis [second] (fin de la déconnexion).
 * 17, 18 : connexion par [first] avec l'e-mail [second] et le mot de passe [third], lus au lancement.
 */
class SuspendBlock(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> {
                (first as SettingsViewModel).logout()
                (second as () -> Unit)()
            }
            else -> {
                val signIn = first as SignInSuspendLambda
                signIn((second as MutableState<String>).value, (third as MutableState<String>).value)
            }
        }
    }
}
