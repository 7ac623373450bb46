/*
 * Records a request to buy ad credits as a new document in the ad_credit_requests collection, for
 * a signed-in user with a real account, with its bundle size and price read from the app settings
 * at the time of the call.
 */
package app.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class CreditRequestRepository(
    val firestore: FirebaseFirestore,
    val auth: FirebaseAuth,
    val appConfigRepository: AppSettingsRepository
) {
    suspend fun requestCredits(phone: String?) {
        val user = auth.currentUser ?: throw IllegalStateException("Non connect\u00E9")
        // Anonymous sessions are refused before any settings are read or anything is written.
        if (user.isAnonymous) throw IllegalStateException("Cr\u00E9ez un compte pour demander un paiement")
        val settings = appConfigRepository.getSettings()
        // A missing email, display name or phone is stored as an empty string, validation fields
        // start as null, and createdAt is filled in by the server.
        val doc = hashMapOf(
            "userId" to user.uid,
            "userEmail" to (user.email ?: ""),
            "userDisplayName" to (user.displayName ?: ""),
            "userPhone" to (phone ?: ""),
            "creditsBundle" to settings.kCreditBundle,
            "price" to settings.kCreditPrice,
            "paymentMethod" to "pending",
            "paymentRef" to "",
            "status" to "pending",
            "source" to "nordedex",
            "createdAt" to FieldValue.serverTimestamp(),
            "validatedAt" to null,
            "validatedBy" to null
        )
        firestore.collection("ad_credit_requests").add(doc).await()
    }
}
