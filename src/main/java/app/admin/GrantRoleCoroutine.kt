package app.admin

import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Donne le rôle [role] à [user] (champ role de ad_users/{uid}, que reprennent ses droits). Si
 * l'utilisateur modifié est celui connecté, son jeton est rafraîchi. [result] reçoit true en cas de
 * succès, false en cas d'échec.
 */
class GrantRoleCoroutine(
    private val firestore: FirebaseFirestore,
    private val user: UserRole,
    private val role: String,
    private val auth: FirebaseAuth,
    private val result: MutableState<Boolean?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = runCatching {
            firestore.collection("ad_users").document(user.uid).update("role", role).await()
            auth.currentUser?.takeIf { it.uid == user.uid }?.getIdToken(true)?.await()
        }.isSuccess
    }
}
