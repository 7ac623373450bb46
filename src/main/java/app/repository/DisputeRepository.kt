/*
 * Lists and submits disputes through a cloud-functions bridge, turning its JSON replies into list
 * items and submit results. Before submitting, the signed-in user's stored profile must hold an
 * e-mail or a phone number. The bridge call is then timed, and its outcome is reported through
 * logEvent. logEvent swallows its own failures, so a failed log call does not replace the submit
 * result or the original error.
 */
package app.repository

import app.cache.resume.CloudFunctionsClient
import com.google.firebase.auth.FirebaseAuth

class DisputeRepository(
    private val bridge: CloudFunctionsClient,
    private val userRepository: UserRepository,
) {
    suspend fun listDisputes(): List<DisputeListItem> {
        val response = bridge.callFunction(
            name = "listMyDisputes",
            data = mapOf("limit" to 30),
        )
        // A reply with no "items" array yields an empty list.
        val items = response.getAsJsonArray("items") ?: return emptyList()
        // Entries without a disputeId are dropped, and other missing fields become empty strings.
        return items.mapNotNull { element ->
            val obj = element.asJsonObject
            DisputeListItem(
                disputeId = obj.get("disputeId")?.asString ?: return@mapNotNull null,
                displayId = obj.get("displayId")?.asString.orEmpty(),
                title = obj.get("title")?.asString.orEmpty(),
                status = obj.get("status")?.asString.orEmpty(),
                partnerWorkspaceId = obj.get("partnerWorkspaceId")?.asString.orEmpty(),
            )
        }
    }

    suspend fun submitDispute(
        title: String,
        description: String,
        category: String,
        attachmentUrls: List<String>,
    ): DisputeSubmitResult {
        // With no signed-in user the uid is empty, and the lookup still runs.
        val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
        val user = userRepository.getUser(uid)
        val email = user?.email?.trim().orEmpty()
        val phone = user?.phoneE164?.trim().orEmpty()
        // This check throws before any bridge call, so no event is logged for it.
        if (email.isBlank() && phone.isBlank()) {
            throw IllegalStateException("E-mail ou téléphone requis pour le signalement.")
        }
        val started = System.currentTimeMillis()
        return try {
            // The category is sent to the bridge as interventionRef.
            val obj = bridge.submitDispute(
                title = title,
                description = description,
                interventionRef = category,
                partnerWorkspaceId = "",
                attachments = attachmentUrls,
            )
            // A missing status defaults to "open".
            val result = DisputeSubmitResult(
                disputeId = obj.get("disputeId")?.asString.orEmpty(),
                displayId = obj.get("displayId")?.asString.orEmpty(),
                status = obj.get("status")?.asString ?: "open",
            )
            logEvent(
                success = true,
                durationMs = System.currentTimeMillis() - started,
                disputeId = result.disputeId,
                errorMessage = null,
                rateLimited = false,
            )
            result
        } catch (e: Exception) {
            val msg = e.message.orEmpty()
            // Rate limiting is guessed from the message: "HTTP 429" or a case-insensitive "limite"
            // or "resource-exhausted" anywhere sets it.
            val rateLimited = msg.contains("429") || msg.contains("Limite", true) ||
                msg.contains("resource-exhausted", true)
            // The error message is cut to its first 500 characters.
            logEvent(
                success = false,
                durationMs = System.currentTimeMillis() - started,
                disputeId = null,
                errorMessage = msg.take(500),
                rateLimited = rateLimited,
            )
            // The original exception is rethrown after logging.
            throw e
        }
    }

    suspend fun logEvent(
        success: Boolean,
        durationMs: Long,
        disputeId: String?,
        errorMessage: String?,
        rateLimited: Boolean,
    ) {
        try {
            // retryCount is always sent as 0.
            bridge.callFunction(
                name = "logBridgeEvent",
                data = mapOf(
                    "success" to success,
                    "durationMs" to durationMs,
                    "disputeId" to disputeId,
                    "errorMessage" to errorMessage,
                    "rateLimited" to rateLimited,
                    "retryCount" to 0,
                ),
            )
        } catch (e: Exception) {
            // Non bloquant
        }
    }
}
