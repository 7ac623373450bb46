/*
 * Reaches the AI assistant quota through two callables. consumeQuota calls consumeChatQuota and
 * maps the outcome to SuccessAccess, ExhaustedAccess or ErrorState. fetchQuotaStatus reads the
 * current status, or null. Both methods check sign-in first and parse responses through
 * parseChatQuotaStatus, which fills in defaults for missing fields.
 */
package app.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.tasks.await

/**
 * Repository pour le quota de l'Assistant IA.
 *
 * <p>Appelle les Cloud Functions {@code consumeChatQuota} et
 * {@code getChatQuotaStatus} et convertit leurs réponses en {@link ChatQuotaStatus}.
 */
class ChatQuotaRepository(
    private val auth: FirebaseAuth,
    private val functions: FirebaseFunctions
) {

    /**
     * Never throws: a signed-out user and every call failure come back as ErrorState, and only
     * RESOURCE_EXHAUSTED maps to ExhaustedAccess.
     */
    suspend fun consumeQuota(): AccessResult {
        if (auth.currentUser?.uid == null) {
            return ErrorState("Connexion requise.")
        }

        return try {
            val result =
                functions.getHttpsCallable("consumeChatQuota").call(emptyMap<String, Any>()).await()
            SuccessAccess(parseChatQuotaStatus(result.data))
        } catch (error: FirebaseFunctionsException) {
            if (error.code == FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED) {
                // When the call is refused as exhausted, a second call fetches the figures. If
                // that call also fails, a fallback with limit 10 and 0 remaining is used.
                val status = fetchQuotaStatus()
                    ?: ChatQuotaStatus(
                        questionsAsked = 0,
                        limit = 10,
                        remaining = 0,
                        tier = "free",
                        resetAtMs = 0L,
                        month = "",
                        unlimited = false
                    )
                ExhaustedAccess(status)
            } else {
                // Other function errors use the error's own message when there is one.
                ErrorState(
                    error.message ?: "Impossible de verifier le quota."
                )
            }
        } catch (error: Exception) {
            // Any other exception, such as a failed parse or cast, also becomes an ErrorState.
            ErrorState(
                error.message ?: "Impossible de verifier le quota."
            )
        }
    }

    suspend fun fetchQuotaStatus(): ChatQuotaStatus? {
        if (auth.currentUser?.uid == null) {
            return null
        }

        // runCatching turns every failure into null, so a caller sees the same null for a
        // signed-out user and for a failed call.
        return runCatching {
            val result =
                functions.getHttpsCallable("getChatQuotaStatus").call(emptyMap<String, Any>())
                    .await()
            parseChatQuotaStatus(result.data)
        }.getOrNull()
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseChatQuotaStatus(data: Any?): ChatQuotaStatus {
        // A response that is not a map becomes an empty map, so every field takes its default. A
        // resetAt of {_seconds: 90} gives 90000 ms.
        val map = (data as? Map<String, Any?>) ?: emptyMap()
        // resetAt arrive soit en Timestamp sérialisé ({_seconds}), soit en millisecondes
        val resetAt = when (val raw = map["resetAt"]) {
            is Map<*, *> -> (raw["_seconds"] as? Number)?.toLong()?.times(1000L) ?: 0L
            is Number -> raw.toLong()
            else -> 0L
        }
        val questionsAsked = (map["questionsAsked"] as? Number)?.toInt() ?: 0
        val limit = (map["limit"] as? Number)?.toInt() ?: 10
        // When remaining is absent, it is derived from the other values: limit 10 with 3 asked
        // gives 7, and with 12 asked gives max(-2, 0) = 0.
        return ChatQuotaStatus(
            questionsAsked = questionsAsked,
            limit = limit,
            remaining = (map["remaining"] as? Number)?.toInt()
                ?: maxOf(limit - questionsAsked, 0),
            tier = map["tier"] as? String ?: "free",
            resetAtMs = resetAt,
            month = map["month"] as? String ?: "",
            unlimited = map["unlimited"] as? Boolean ?: false
        )
    }
}
