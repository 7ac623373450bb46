/*
 * Streams a user's service requests from Firestore as a live list, newest first. Each snapshot is
 * converted to ServiceRequestModel objects, and a null snapshot gives an empty list.
 */
package app.repository

import com.nordedex.congo.data.model.ServiceRequestModel
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class UserRequestsFlow(
    private val requesterUid: String,
    private val repository: ServiceRequestRepository
) {
    operator fun invoke(): Flow<List<ServiceRequestModel>> = callbackFlow {
        // A blank uid emits one empty list and ends the flow without querying.
        if (requesterUid.isBlank()) {
            trySend(emptyList())
            close()
            return@callbackFlow
        }

        val registration: ListenerRegistration = repository.firestore.collection("ad_service_requests")
            .whereEqualTo("requesterUid", requesterUid)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    // A listener error ends the flow with that error.
                    close(error)
                    return@addSnapshotListener
                }
                trySend(snapshot?.toObjects(ServiceRequestModel::class.java).orEmpty())
            }

        // Removes the Firestore listener once the collector cancels or the flow closes.
        awaitClose { registration.remove() }
    }
}
