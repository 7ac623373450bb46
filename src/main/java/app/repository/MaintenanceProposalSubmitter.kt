/*
 * Adds a free-text maintenance proposal as a new document in ad_maintenance_proposals with status
 * "pending", tagged with the signed-in user's uid. It returns false without writing when nobody is
 * signed in or the text is empty after trimming. A failed Firestore write is logged and also
 * yields false.
 */
package app.repository

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * Soumission d'une proposition d'entretien en langage libre (max 500 chars).
 */
class MaintenanceProposalSubmitter {
    private val firestore = FirebaseFirestore.getInstance()
    private val auth = FirebaseAuth.getInstance()

    suspend fun submitProposal(rawText: String, vehicleLabel: String?): Boolean {
        val uid = auth.currentUser?.uid ?: return false
        // Trimming happens before truncation, so the 500-character cap counts only the trimmed
        // text.
        val text = rawText.trim().take(500)
        if (text.isEmpty()) return false

        return runCatching {
            firestore.collection("ad_maintenance_proposals").add(
                mapOf(
                    "userId" to uid,
                    "rawText" to text,
                    "vehicleLabel" to (vehicleLabel ?: ""),
                    "status" to "pending",
                    "createdAt" to FieldValue.serverTimestamp(),
                )
            ).await()
        }.onFailure { Log.w("MaintenanceProposal", "proposition d'entretien non transmise: ${it.message}") }
            .isSuccess
    }
}
