/*
 * Sends a prospection request through the createProspectionRequest callable and returns the
 * requestId it gets back. submit suspends until the call completes and turns every failure into a
 * Result rather than throwing: no signed-in user, a reply without a usable requestId, or an
 * exception.
 */
package app.maintenance

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

/**
 * Envoie une demande de prospection vers Firebase Cloud Functions.
 */
class ProspectionRequester(
    private val auth: FirebaseAuth,
    private val functions: FirebaseFunctions
) {
    /**
     * Soumet la demande.
     * @return le requestId en cas de succès, sinon l'erreur (non connecté, réponse invalide ou appel échoué).
     */
    suspend fun submit(
        description: String,
        requesterName: String?,
        requesterPhone: String?
    ): Result<String> {
        return try {
            // The signed-in check runs before any network call, so a signed-out user never reaches
            // the function.
            if (auth.currentUser == null) return Result.failure(IllegalStateException("Non connecté"))

            // vehicleRef, missingPartSku and oemReference are always sent as null, and source is
            // fixed. Only the description and the optional requester name and phone come from the
            // caller.
            val data = mapOf(
                "description" to description,
                "vehicleRef" to null,
                "missingPartSku" to null,
                "oemReference" to null,
                "source" to "nordedex_client",
                "requesterName" to requesterName,
                "requesterPhone" to requesterPhone
            )

            val result = functions
                .getHttpsCallable("createProspectionRequest")
                .call(data)
                .await()

            // The reply must be a map holding a non-blank String under requestId. A missing key,
            // wrong type or blank value becomes a "Réponse invalide" failure.
            val resultData = result.data as? Map<*, *>
            val requestId = resultData?.get("requestId") as? String
            if (requestId != null && !requestId.isBlank()) {
                Result.success(requestId)
            } else {
                Result.failure(IllegalStateException("Réponse invalide"))
            }
        } catch (e: Exception) {
            // Any exception from the call, the await or the casts is returned as a failure instead
            // of propagating.
            Result.failure(e)
        }
    }
}
