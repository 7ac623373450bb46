/*
 * Loads the signed-in user's received certifications from Firestore into the view model's
 * reportState, newest first by ingestedAt. The state is set to Loading first, then ends as Empty,
 * LoadedState2 or Error. The public extension loadReceivedCertifs builds a fresh loader on each
 * call and runs it.
 */
package app.certification

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await

private class LoadCertifsSuspend(private val owner: ReportViewModel) {
    suspend fun load() {
        owner.reportState.value = CertificationState.Loading
        try {
            val userUid = FirebaseAuth.getInstance().currentUser?.uid
            // With no signed-in user the result is Empty, not Error, so the screen shows no items
            // rather than a failure.
            if (userUid == null) {
                owner.reportState.value = CertificationState.Empty
                return
            }

            // The await call suspends until the query finishes and throws if it fails, which the
            // catch below turns into Error.
            val docs = FirebaseFirestore.getInstance()
                .collection("ad_received_certifications")
                .whereEqualTo("userUid", userUid)
                .orderBy("ingestedAt", Query.Direction.DESCENDING)
                .get()
                .await()

            // Documents without data are dropped. Missing or wrongly typed fields get defaults: a
            // vehicleYear stored as 2015.0 becomes 2015, an absent grade becomes "D", and an
            // absent ingestedAt stays null.
            val items = docs.documents.mapNotNull { doc ->
                val data = doc.data ?: return@mapNotNull null
                ReceivedCertifItem(
                    id = doc.id,
                    certificationReportId = data["certificationReportId"] as? String ?: "",
                    vehicleMake = data["vehicleMake"] as? String ?: "",
                    vehicleModel = data["vehicleModel"] as? String ?: "",
                    vehicleYear = (data["vehicleYear"] as? Number)?.toInt() ?: 0,
                    globalScore = (data["globalScore"] as? Number)?.toDouble() ?: 0.0,
                    grade = data["grade"] as? String ?: "D",
                    ingestedAt = data["ingestedAt"] as? Timestamp
                )
            }

            owner.reportState.value =
                if (items.isEmpty()) CertificationState.Empty else LoadedState2(ArrayList(items))
        } catch (e: Exception) {
            Log.w("CertifList", "loadCertifs failed", e)
            // A null exception message falls back to a fixed French text.
            owner.reportState.value = Error(e.message ?: "Erreur de chargement")
        }
    }
}

/** Charge les certifications reçues de l'utilisateur dans [ReportViewModel.reportState] (écran received_certs). */
suspend fun ReportViewModel.loadReceivedCertifs() = LoadCertifsSuspend(this).load()
