/*
 * Writes a new service request to the Firestore collection ad_service_requests and returns the
 * generated document id. createRequest copies the model's fields into a map, stamps it as pending
 * with the current time, and awaits the write. Errors come back as a failed Result instead of
 * being thrown.
 */
package app.repository

import com.nordedex.congo.data.model.ServiceRequestModel
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class ServiceRequestRepository {
    /**
     * UserRequestsFlow queries requests through this instance, so it stays public.
     */
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Fixes the JVM-visible name of this method as createRequest.
     */
    @JvmName("createRequest")
    suspend fun createRequest(model: ServiceRequestModel): Result<String> {
        // Every new request is stored with status pending and a createdAt taken from the device
        // clock by Timestamp.now().
        return try {
            // Null fields are left out of the stored document
            val data = hashMapOf(
                "requesterUid" to model.requesterUid,
                "requesterDisplayName" to model.requesterDisplayName,
                "requesterPhoneE164" to model.requesterPhoneE164,
                "requesterEmail" to model.requesterEmail,
                "serviceId" to model.serviceId,
                "serviceName" to model.serviceName,
                "servicePriceFcfa" to model.servicePriceFcfa,
                "serviceCategory" to model.serviceCategory,
                "forSelf" to model.forSelf,
                "thirdPartyName" to model.thirdPartyName,
                "thirdPartyPhone" to model.thirdPartyPhone,
                "thirdPartyLocation" to model.thirdPartyLocation,
                "vehicleId" to model.vehicleId,
                "vehicleSnapshot" to model.vehicleSnapshot,
                "preferredDate" to model.preferredDate,
                "preferredLocation" to model.preferredLocation,
                "contactPreference" to model.contactPreference,
                "clientNotes" to model.clientNotes,
                "referrerAffiliateCode" to model.referrerAffiliateCode,
                "referrerUid" to model.referrerUid,
                "referrerCommissionFcfa" to model.referrerCommissionFcfa,
                "referrerCommissionStatus" to model.referrerCommissionStatus,
                "status" to "pending",
                "createdAt" to Timestamp.now()
            ).filterValues { it != null }

            // add lets Firestore generate the document id, and await suspends until the write
            // completes or throws.
            val doc = firestore.collection("ad_service_requests")
                .add(data)
                .await()
            Result.success(doc.id)
        } catch (e: Exception) {
            // Any exception from building or writing the document is wrapped in a failed Result.
            Result.failure(e)
        }
    }
}
