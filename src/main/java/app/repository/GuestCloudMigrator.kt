/*
 * Copies a guest's locally stored vehicles, scans and maintenance records into Firestore under a
 * signed-in user's uid. Vehicles come from the local vehicle source. For each vehicle, scan and
 * maintenance rows are queried from the local Room database and filtered to that vehicle. Each
 * item is written with its owner and vehicle id rewritten. Writes run one at a time, each awaited
 * before the next, and the counts are returned in a MigrateResult.
 */
package app.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.CatalogLocalStore
import app.data.dao.DocumentQuery
import app.data.dao.EntityMapper
import app.data.dao.MaintenanceEntity
import app.data.dao.ScanEntity
import app.data.dao.ServiceRecordQuery
import app.data.dao.TaskHolder
import app.data.dao.VehicleLocalDataSource
import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await

/**
 * The local sources are only read here, and nothing local is changed or deleted after the upload.
 */
class GuestCloudMigrator(
    private val guestVehicleSource: VehicleLocalDataSource,
    private val scanSource: CatalogLocalStore,
    private val maintenanceSource: TaskHolder,
    private val gson: Gson
) {
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Returns how many vehicles, scans and maintenance records were written. Any exception during
     * the run yields zero counts plus a message.
     */
    suspend fun migrateGuestData(guestUid: String, userUid: String): MigrateResult {
        if (guestUid.isBlank() || userUid.isBlank()) return MigrateResult(0, 0, 0, error = "UID manquant")
        // The same uid means the data already belongs to the user, so nothing is copied and no
        // error is set.
        if (guestUid == userUid) return MigrateResult(0, 0, 0) // pas de migration nécessaire

        return try {
            var v = 0; var s = 0; var m = 0

            // Entities the mapper cannot convert become null and are dropped, so they are neither
            // migrated nor counted.
            val vehicles = guestVehicleSource.observeVehiclesForUser(guestUid)
                .mapNotNull { EntityMapper.toVehicleModel(it, gson) }
            for (vehicle in vehicles) {
                // Reusing the local id keeps the Firestore document id stable, so a repeated
                // migration merges into the same document. A blank id gets a freshly generated
                // one.
                val vRef = if (vehicle.id.isNotBlank())
                    firestore.collection("ad_vehicles").document(vehicle.id)
                else firestore.collection("ad_vehicles").document()

                // The stored id becomes vRef.id, which differs from vehicle.id only when the local
                // id was blank.
                val vWithUid = vehicle.copy(userId = userUid, ownerId = userUid, id = vRef.id)
                // The merge option writes only the fields present, leaving other existing fields
                // of a matching document untouched.
                vRef.set(vWithUid, SetOptions.merge()).await()
                v++

                // Migrate scans for this vehicle, read straight from the local database
                val scanQuery = RoomSQLiteQuery.acquire(
                    "SELECT * FROM local_scans WHERE userId = ? ORDER BY createdAt DESC", 1
                )
                if (guestUid == null) {
                    scanQuery.bindNull(1)
                } else {
                    scanQuery.bindString(1, guestUid)
                }
                // The query returns every scan of the guest, not just this vehicle's, and it runs
                // again for each vehicle.
                val scanEntities = CoroutinesRoom.execute(
                    scanSource.database as NordeDexLocalDatabase_Impl,
                    false,
                    CancellationSignal(),
                    DocumentQuery(scanSource, scanQuery, 4)
                ) as Iterable<ScanEntity>
                // Scans are matched on the local vehicle.id. For example, a vehicle with a blank
                // local id only picks up scans whose vehicleId is also blank.
                val scans = scanEntities
                    .mapNotNull { EntityMapper.toScanModel(it, gson) }
                    .filter { it.vehicleId == vehicle.id }
                for (scan in scans) {
                    val sRef = if (scan.id.isNotBlank())
                        firestore.collection("ad_scans").document(scan.id)
                    else firestore.collection("ad_scans").document()
                    // vehicleId is set to vRef.id, so migrated scans reference the vehicle's
                    // Firestore document.
                    val sWithNewId = scan.copy(userId = userUid, id = sRef.id, vehicleId = vRef.id)
                    sRef.set(sWithNewId, SetOptions.merge()).await()
                    s++
                }

                // Migrate maintenance, read straight from the local database
                val maintenanceQuery = RoomSQLiteQuery.acquire(
                    "SELECT * FROM local_maintenance WHERE userId = ? ORDER BY doneAt DESC", 1
                )
                if (guestUid == null) {
                    maintenanceQuery.bindNull(1)
                } else {
                    maintenanceQuery.bindString(1, guestUid)
                }
                // Same pattern as for scans: all of the guest's maintenance rows are loaded, then
                // filtered to this vehicle below.
                val maintenanceEntities = CoroutinesRoom.execute(
                    maintenanceSource.primary as NordeDexLocalDatabase_Impl,
                    false,
                    CancellationSignal(),
                    ServiceRecordQuery(maintenanceSource, maintenanceQuery, 2)
                ) as Iterable<MaintenanceEntity>
                val records = maintenanceEntities
                    .mapNotNull { EntityMapper.toMaintenanceRecord(it, gson) }
                    .filter { it.vehicleId == vehicle.id }
                for (record in records) {
                    val mRef = if (record.id.isNotBlank())
                        firestore.collection("ad_maintenance").document(record.id)
                    else firestore.collection("ad_maintenance").document()
                    // As with scans, the record is re-owned by userUid and linked to the migrated
                    // vehicle document id.
                    val mWithNewId = record.copy(userId = userUid, id = mRef.id, vehicleId = vRef.id)
                    mRef.set(mWithNewId, SetOptions.merge()).await()
                    m++
                }
            }

            // The log line reports the three counters. For example, two vehicles with three scans
            // and one record logs v=2 s=3 m=1.
            android.util.Log.i("GuestCloudMigrator", "Migrated v=$v s=$s m=$m guest→$userUid")
            MigrateResult(v, s, m)
        } catch (e: Exception) {
            android.util.Log.e("GuestCloudMigrator", "Migration failed: ${e.message}", e)
            // Documents written before the exception stay in Firestore, while the result reports
            // zero counts. When localizedMessage is null, a fixed text is used instead.
            MigrateResult(0, 0, 0, e.localizedMessage ?: "Migration échouée")
        }
    }
}
