/*
 * Reads and writes vehicle maintenance records, oil data and vehicle documents in three Firestore
 * collections, awaiting each Firestore task. Saves replace a blank id with a generated one and
 * return the id written. The maintenance queries filter by equality only, then sort and cap
 * results in memory, and log Firestore errors as an empty or null result.
 */
package app.repository

import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.OilData
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.toVehicleModelSafe
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

class FirestoreMaintenanceRepository : MaintenanceRepository {

    private val firestore = FirebaseFirestore.getInstance()
    private val maintenanceCollection = firestore.collection("ad_maintenance")
    private val oilDataCollection = firestore.collection("ad_oil_data")
    private val vehiclesCollection = firestore.collection("ad_vehicles")

    override suspend fun deleteByIds(ids: List<String>) {
        // Blank ids are dropped first, and an empty remainder returns before any batch is created,
        // so an all-blank list sends nothing.
        val validIds = ids.filter { it.isNotBlank() }
        if (validIds.isEmpty()) return
        val batch = firestore.batch()
        validIds.forEach { id ->
            batch.delete(maintenanceCollection.document(id))
        }
        // All deletes commit together as one write, so the listed documents are removed together
        // or the commit fails as a whole.
        batch.commit().await()
    }

    override suspend fun saveOilData(data: OilData): String {
        val targetId = data.id.ifBlank { oilDataCollection.document().id }
        oilDataCollection.document(targetId).set(data.copy(id = targetId, synced = true)).await()
        return targetId
    }

    override suspend fun saveMaintenance(record: MaintenanceRecord): String {
        val targetId = record.id.ifBlank { maintenanceCollection.document().id }
        // With merge, fields present in the record overwrite the stored ones while fields only in
        // the stored document are kept.
        maintenanceCollection.document(targetId).set(record.copy(id = targetId), SetOptions.merge()).await()
        return targetId
    }

    override suspend fun getMaintenanceForVehicle(
        limit: Int,
        vehicleId: String,
        userId: String
    ): List<MaintenanceRecord> {
        if (vehicleId.isBlank() || userId.isBlank()) return emptyList()
        return try {
            // Every match is downloaded and sorted newest first by doneAt before take keeps limit
            // of them; a negative limit makes take throw.
            maintenanceCollection
                .whereEqualTo("vehicleId", vehicleId)
                .whereEqualTo("userId", userId)
                .get()
                .await()
                .toObjects(MaintenanceRecord::class.java)
                .sortedByDescending { it.doneAt }
                .take(limit)
        } catch (e: FirebaseFirestoreException) {
            // Only Firestore exceptions become an empty list; anything else, such as a mapping
            // error, reaches the caller.
            android.util.Log.e("MaintenanceRepository", "getMaintenanceForVehicle denied", e)
            emptyList()
        }
    }

    override suspend fun getLastMaintenanceMileage(
        vehicleId: String,
        type: String,
        userId: String
    ): Int? {
        if (vehicleId.isBlank() || userId.isBlank()) return null
        return try {
            // Of the matching records, the one with the greatest doneAt supplies the mileage; no
            // match gives null, and ties keep the first one met.
            maintenanceCollection
                .whereEqualTo("vehicleId", vehicleId)
                .whereEqualTo("userId", userId)
                .whereEqualTo("operationType", type)
                .get()
                .await()
                .toObjects(MaintenanceRecord::class.java)
                .maxByOrNull { it.doneAt }
                ?.mileageAtService
        } catch (e: FirebaseFirestoreException) {
            android.util.Log.e("MaintenanceRepository", "getLastMaintenanceMileage denied", e)
            null
        }
    }

    override suspend fun getMaintenanceForVin(key: String, limit: Int): List<MaintenanceRecord> {
        if (key.isBlank()) return emptyList()
        return try {
            val snapshot = maintenanceCollection
                .whereEqualTo("vinKey", key)
                .get()
                .await()

            snapshot.toObjects(MaintenanceRecord::class.java)
                .sortedByDescending { it.doneAt }
                .take(limit)
        } catch (e: FirebaseFirestoreException) {
            android.util.Log.w("MaintenanceRepository", "getMaintenanceForVin denied", e)
            emptyList()
        }
    }

    override suspend fun getVehicleModel(vehicleId: String): VehicleModel? {
        // Unlike the queries, nothing is caught here, so Firestore errors reach the caller.
        val snapshot = vehiclesCollection.document(vehicleId).get().await()
        return snapshot.toVehicleModelSafe()
    }
}
