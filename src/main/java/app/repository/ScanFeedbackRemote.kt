/*
 * Writes a scan feedback document to Firestore and, separately, calls a callable Cloud Function
 * with a feedback id. submitFeedback may first read the linked vehicle to add its VIN. It then
 * writes a new document and returns that document's id, which bridgeFeedback can take as its
 * argument. Both methods turn any thrown error into a failed Result instead of throwing.
 */
package app.repository

import com.nordedex.congo.data.model.ScanFeedbackPayload
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

/**
 * ScanFeedbackRemote — envoie les feedbacks utilisateur sur les scans vers
 * la collection Firestore ad_scan_feedback.
 */
class ScanFeedbackRemote(
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions
) {

    @JvmName("submitFeedback")
    suspend fun submitFeedback(payload: ScanFeedbackPayload): Result<String> = runCatching {
        val enrichedContext = payload.vehicleContext.toMutableMap()
        // Ajoute le VIN du véhicule au contexte s'il fait 17 caractères ; une erreur de lecture est ignorée.
        if (payload.vehicleId.isNotBlank()) {
            // This inner runCatching discards a failed vehicle read, so the feedback is still
            // saved, just without a VIN.
            runCatching {
                val vehicleDoc = firestore.collection("ad_vehicles")
                    .document(payload.vehicleId)
                    .get()
                    .await()
                val vin = (vehicleDoc.getString("chassisNumber") ?: "").trim().uppercase()
                if (vin.length == 17) enrichedContext["vin"] = vin
            }
        }
        val data = hashMapOf<String, Any?>(
            "scanId" to payload.scanId,
            "vehicleId" to payload.vehicleId,
            "resolved" to payload.resolved,
            "vehicleContext" to enrichedContext,
            "submittedAt" to FieldValue.serverTimestamp()
        )
        if (!payload.repairDescription.isNullOrBlank()) {
            data["repairDescription"] = payload.repairDescription.trim()
        }
        val ref = firestore.collection("ad_scan_feedback").document()
        ref.set(data).await()
        ref.id
    }

    // Appelle la Cloud Function bridgeFeedbackToIaCore pour le feedback donné.
    @JvmName("bridgeFeedback")
    suspend fun bridgeFeedback(feedbackId: String): Result<Unit> = runCatching {
        functions.getHttpsCallable("bridgeFeedbackToIaCore")
            .call(mapOf("feedbackId" to feedbackId))
            .await()
        Unit
    }
}
