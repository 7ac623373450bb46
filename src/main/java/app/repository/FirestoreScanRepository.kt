/*
 * Stores and reads vehicle scans in the Firestore ad_scans collection, implementing ScanService.
 * Writes go through saveScan, which marks a scan as offline-created based on the device's
 * connectivity, and through updateMileage. Reads fetch one scan, the newest scan for a user or for
 * a user and vehicle pair, or a live stream of scans. Every read copies the Firestore document id
 * into the returned model, and every method reaches the collection through scansCollection.
 */
package app.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.nordedex.congo.data.model.ScanModel
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class FirestoreScanRepository(val context: Context) : ScanService {
    val firestore = FirebaseFirestore.getInstance()

    override suspend fun saveScan(scan: ScanModel): String {
        val docRef = if (scan.id.isBlank()) scansCollection().document() else scansCollection().document(scan.id)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val caps = network?.let { cm.getNetworkCapabilities(it) }
        val online = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        // Once a scan is marked offline it stays marked; otherwise it is marked when no active
        // network reports internet capability at save time.
        val offlineCreated = !online || scan.offlineCreated
        // The stored payload carries the document id, so the id saveScan returns matches the id
        // field that was saved.
        val payload = scan.copy(id = docRef.id, offlineCreated = offlineCreated)
        docRef.set(payload).await()
        return docRef.id
    }

    override suspend fun updateMileage(scanId: String, mileage: Int) {
        // A blank id names no document, so the call returns without writing.
        if (scanId.isBlank()) return
        scansCollection().document(scanId).update("mileage", mileage).await()
    }

    override suspend fun getScanById(scanId: String): ScanModel? {
        if (scanId.isBlank()) return null
        val snap = scansCollection().document(scanId).get().await()
        if (!snap.exists()) return null
        // The snapshot id replaces whatever id the mapped model holds.
        return snap.toObject(ScanModel::class.java)?.copy(id = snap.id)
    }

    override suspend fun getLatestScanByUserId(userId: String): ScanModel? {
        if (userId.isBlank()) return null
        // The ordered query can fail, for example when Firestore lacks the composite index that
        // whereEqualTo plus orderBy needs; any exception falls through to the query below.
        return try {
            val indexedSnap = scansCollection()
                .whereEqualTo("userId", userId)
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(1)
                .get()
                .await()
            val doc = indexedSnap.documents.firstOrNull() ?: return null
            doc.toObject(ScanModel::class.java)?.copy(id = doc.id)
        } catch (_: Exception) {
            // Unordered query; the newest scan is picked on the client
            scansCollection()
                .whereEqualTo("userId", userId)
                .get()
                .await()
                .documents
                .mapNotNull { d -> d.toObject(ScanModel::class.java)?.copy(id = d.id) }
                .maxByOrNull { it.createdAt }
        }
    }

    override suspend fun getLatestScanByVehicleAndUser(vehicleId: String, userId: String): ScanModel? {
        if (vehicleId.isBlank() || userId.isBlank()) return null
        // No orderBy is used here: all matching scans are fetched and the one with the greatest
        // createdAt is picked on the client, giving null when none match.
        return scansCollection()
            .whereEqualTo("vehicleId", vehicleId)
            .whereEqualTo("userId", userId)
            .get()
            .await()
            .documents
            .mapNotNull { doc -> doc.toObject(ScanModel::class.java)?.copy(id = doc.id) }
            .maxByOrNull { it.createdAt }
    }

    /**
     * Emits the user's full scan list on every snapshot change, narrowed to one vehicle only when
     * vehicleId is non-blank.
     */
    override fun observeScans(vehicleId: String?, userId: String): Flow<List<ScanModel>> = callbackFlow {
        var query: Query = scansCollection().whereEqualTo("userId", userId)
        if (!vehicleId.isNullOrBlank()) query = query.whereEqualTo("vehicleId", vehicleId)
        val registration = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                // A listener error ends the flow with that error, so collectors receive it as an
                // exception.
                close(error)
                return@addSnapshotListener
            }
            val scans = snapshot?.documents.orEmpty()
                .mapNotNull { d -> d.toObject(ScanModel::class.java)?.copy(id = d.id) }
            // trySend does not suspend inside the callback, and a null snapshot yields an empty
            // list.
            trySend(scans)
        }
        // The listener is removed when the collector cancels or the flow closes.
        awaitClose { registration.remove() }
    }

    fun scansCollection(): CollectionReference = firestore.collection("ad_scans")
}
