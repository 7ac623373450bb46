/*
 * Wraps two Firebase callable functions, one redeeming a licence code and one opening an
 * assistance request for a plan. It turns their loosely typed map responses into Activation and
 * AssistanceRequest values. Both calls run in runCatching and then pass through mapError. As a
 * result, any failure, whether network, server code or an unexpected response shape, reaches the
 * caller as an IllegalStateException with a French user-facing message and the original error as
 * cause.
 */
package app.repository

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.tasks.await

class LicenseRemote(private val functions: FirebaseFunctions) {

    /**
     * The code is trimmed before sending. planCode falls back to the "tier" field, then to an
     * empty string. Any numeric expiresAt becomes a Long, and a missing one becomes 0.
     */
    @JvmName("redeemLicenseCode")
    suspend fun redeemLicenseCode(code: String): Result<Activation> = runCatching {
        val result = functions
            .getHttpsCallable("redeemLicenseCode")
            .call(mapOf("code" to code.trim()))
            .await()
        @Suppress("UNCHECKED_CAST")
        val data = result.data as? Map<String, Any?> ?: error("Réponse inattendue du serveur")
        Activation(
            planCode = (data["planCode"] as? String) ?: (data["tier"] as? String).orEmpty(),
            expiresAt = (data["expiresAt"] as? Number)?.toLong() ?: 0L,
        )
    }.mapError()

    @JvmName("requestLicenseAssistance")
    suspend fun requestLicenseAssistance(
        planCode: String,
        billingPeriod: String,
        whatsappE164: String,
    ): Result<AssistanceRequest> = runCatching {
        // whatsappE164 is sent only when non-empty after trimming. A blank number is omitted
        // rather than sent empty.
        val body = buildMap<String, Any> {
            put("planCode", planCode)
            put("billingPeriod", billingPeriod)
            whatsappE164.trim().takeIf { it.isNotEmpty() }?.let { put("whatsappE164", it) }
        }
        val result = functions.getHttpsCallable("requestLicenseAssistance").call(body).await()
        @Suppress("UNCHECKED_CAST")
        val data = result.data as? Map<String, Any?> ?: error("Réponse inattendue du serveur")
        // Missing fields default to empty strings, the "pending_payment" status and alreadyOpen
        // false.
        AssistanceRequest(
            requestId = data["requestId"] as? String ?: "",
            reference = data["reference"] as? String ?: "",
            status = data["status"] as? String ?: "pending_payment",
            alreadyOpen = data["alreadyOpen"] as? Boolean ?: false,
        )
    }.mapError()

    /**
     * Successes pass through unchanged. Any failure is rethrown inside recoverCatching, which
     * turns the new exception into the resulting failure.
     */
    private fun <T> Result<T>.mapError(): Result<T> = recoverCatching { error ->
        throw IllegalStateException(errorMessage(error), error)
    }

    private companion object {
        /**
         * A non-Firebase error maps to the connection message. UNAUTHENTICATED and UNAVAILABLE
         * always use fixed text. Every other code prefers a non-blank server message over its
         * default.
         */
        fun errorMessage(error: Throwable): String {
            val fx = error as? FirebaseFunctionsException
                ?: return "Connexion impossible. Vérifiez votre réseau."
            val serverText = fx.message?.takeIf { it.isNotBlank() }
            return when (fx.code) {
                FirebaseFunctionsException.Code.UNAUTHENTICATED ->
                    "Reconnectez-vous pour activer votre licence."
                FirebaseFunctionsException.Code.NOT_FOUND ->
                    serverText ?: "Code inconnu ou déjà utilisé."
                FirebaseFunctionsException.Code.ALREADY_EXISTS ->
                    serverText ?: "Ce code a déjà été utilisé."
                FirebaseFunctionsException.Code.PERMISSION_DENIED ->
                    serverText ?: "Ce code n'est pas rattaché à votre compte."
                FirebaseFunctionsException.Code.DEADLINE_EXCEEDED ->
                    serverText ?: "Code expiré. Demandez-en un nouveau."
                FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED ->
                    serverText ?: "Trop de tentatives. Réessayez plus tard."
                FirebaseFunctionsException.Code.INVALID_ARGUMENT ->
                    serverText ?: "Code incorrect."
                FirebaseFunctionsException.Code.FAILED_PRECONDITION ->
                    serverText ?: "Activation indisponible pour le moment."
                FirebaseFunctionsException.Code.UNAVAILABLE ->
                    "Service indisponible. Réessayez dans un instant."
                else -> serverText ?: "Activation impossible pour le moment."
            }
        }
    }
}
