/*
 * Resolves a user's subscription tier from Firestore. The `subscriptions/{uid}` document is
 * checked first through resolveTier, and the `ad_users` subscriptionTier field is read only when
 * that returns null. getTier does one-off reads and observeTier applies the same rule inside a
 * live snapshot listener. fetchUserTier and refresh turn read errors into FREE, while cancellation
 * goes through a callable function.
 */
package app.repository

import com.nordedex.congo.data.model.SubscriptionDoc
import com.nordedex.congo.data.model.SubscriptionTier
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class SubscriptionRepository(
    private val auth: FirebaseAuth,
    internal val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions
) {

    suspend fun getTier(uid: String): SubscriptionTier {
        if (uid.isBlank()) return SubscriptionTier.FREE

        val subDoc = firestore.collection("subscriptions").document(uid).get().await()
        // A document that fails to map becomes null here, so it falls through to the `ad_users`
        // lookup instead of throwing.
        val subscription = runCatching { subDoc.toObject(SubscriptionDoc::class.java) }.getOrNull()
        val resolved = resolveTier(subscription)
        // Any non-null result ends the lookup, including FREE from an expired subscription, so an
        // expired subscription never falls back to `ad_users`.
        if (resolved != null) return resolved

        val userDoc = firestore.collection("ad_users").document(uid).get().await()
        return SubscriptionTier.fromKey(userDoc.getString("subscriptionTier"))
    }

    /**
     * Any exception from the read or the key lookup yields FREE, unlike getTier, which lets read
     * errors propagate.
     */
    suspend fun fetchUserTier(uid: String): SubscriptionTier = runCatching {
        val doc = firestore.collection("ad_users").document(uid).get().await()
        SubscriptionTier.fromKey(doc.getString("subscriptionTier"))
    }.getOrDefault(SubscriptionTier.FREE)

    /** Forfait de l'utilisateur connecté ; FREE une fois sans connexion. */
    fun observeCurrentTier(): Flow<SubscriptionTier> =
        auth.currentUser?.uid?.let { observeTier(it) } ?: flowOf(SubscriptionTier.FREE)

    /**
     * Flux live du forfait : réémis à chaque écriture de `subscriptions/{uid}`, avec repli sur
     * `ad_users.subscriptionTier`. Un uid vide émet FREE une fois puis se ferme.
     */
    fun observeTier(uid: String): Flow<SubscriptionTier> = callbackFlow {
        if (uid.isBlank()) {
            trySend(SubscriptionTier.FREE)
            close()
            return@callbackFlow
        }
        val registration = firestore.collection("subscriptions").document(uid).addSnapshotListener { snapshot, _ ->
            val resolved = resolveTier(runCatching { snapshot?.toObject(SubscriptionDoc::class.java) }.getOrNull())
            // The listener callback cannot suspend, so the fallback read is launched in the flow's
            // scope. Listener errors are ignored: a null snapshot resolves to null and triggers
            // the fallback.
            if (resolved != null) trySend(resolved) else launch { trySend(fetchUserTier(uid)) }
        }
        // Removes the Firestore listener once the collector cancels, so the flow holds no listener
        // after collection stops.
        awaitClose { registration.remove() }
    }

    /** Relit le forfait de l'utilisateur connecté ; les erreurs de lecture remontent. */
    suspend fun syncSubscriptionTier(): SubscriptionTier = getTier(auth.currentUser?.uid ?: "")

    /** Relit le forfait ; une erreur de lecture donne FREE. */
    suspend fun refresh(uid: String): SubscriptionTier =
        runCatching { getTier(uid) }.getOrDefault(SubscriptionTier.FREE)

    @JvmName("cancelSubscription")
    suspend fun cancelSubscription(): Result<Unit> = runCatching {
        functions
            .getHttpsCallable("cancelSubscription")
            .call(emptyMap<String, Any>())
            .await()
        // Discards the callable's result so the call only reports success or failure.
        Unit
    }

    companion object {
        fun resolveTier(sub: SubscriptionDoc?): SubscriptionTier? {
            if (sub == null) return null
            // A cancelled subscription keeps its paid tier until expiry, and any other status
            // gives FREE.
            return when (sub.status) {
                "active", "cancelled" -> {
                    val expiresAt = sub.expiresAt ?: return SubscriptionTier.FREE
                    // An expiry exactly equal to the current time already counts as expired.
                    if (expiresAt.toDate().time <= System.currentTimeMillis()) {
                        SubscriptionTier.FREE
                    } else {
                        SubscriptionTier.fromKey(sub.tier)
                    }
                }
                else -> SubscriptionTier.FREE
            }
        }
    }
}
