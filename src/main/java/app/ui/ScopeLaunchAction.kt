package app.ui

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/** Lance dans [scope] l'envoi de l'e-mail de vérification au compte connecté (kind 12). */
class ScopeLaunchAction(private val scope: CoroutineScope, private val kind: Int) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // A failed send leaves the prompt in place; the user can ask again.
            runCatching { FirebaseAuth.getInstance().currentUser?.sendEmailVerification()?.await() }
        }
    }
}
