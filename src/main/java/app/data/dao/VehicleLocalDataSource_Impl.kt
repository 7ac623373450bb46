/*
 * Reads and writes local_vehicles through Room. All four fields are lateinit and are set by the
 * database before the object is used; any call made before that throws
 * UninitializedPropertyAccessException. Reads bind the user or vehicle id into a pooled query, run
 * it outside a transaction through VehicleQueryCallable (kinds 0 to 2 pick the mapping), and cast
 * the result.
 */
package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.background.BaseDatabase
import app.database.DaoTask
import app.result.ProviderFactory
import app.result.SupplierFactory

/**
 * Implémentation de [VehicleLocalDataSource] ; la base remplit les champs avant de la publier.
 */
class VehicleLocalDataSource_Impl : VehicleLocalDataSource {
    lateinit var database: BaseDatabase

    lateinit var supplierFactory: SupplierFactory

    lateinit var primaryProvider: ProviderFactory

    lateinit var secondaryProvider: ProviderFactory

    @Suppress("UNCHECKED_CAST")
    override suspend fun observeVehiclesForUser(userId: String): List<VehicleEntity> {
        // Despite the name, this returns the vehicles once as a list, not a stream, with the most
        // recently updated first.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM local_vehicles WHERE userId = ? ORDER BY updatedAt DESC", 1)
        query.bindString(1, userId)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), VehicleQueryCallable(this, query, 0)) as List<VehicleEntity>
    }

    override suspend fun getVehicleById(vehicleId: String): VehicleEntity? {
        // LIMIT 1 returns at most one vehicle; an unknown id gives null.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM local_vehicles WHERE id = ? LIMIT 1", 1)
        query.bindString(1, vehicleId)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), VehicleQueryCallable(this, query, 1)) as VehicleEntity?
    }

    override suspend fun countUnarchivedForUser(userId: String): Int {
        // Only vehicles with isArchived = 0 are counted; a user with none gives 0.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM local_vehicles WHERE userId = ? AND isArchived = 0", 1)
        query.bindString(1, userId)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), VehicleQueryCallable(this, query, 2)) as Int
    }

    override suspend fun upsertVehicle(entity: VehicleEntity) {
        // The write goes to DaoTask kind 6 inside a transaction.
        CoroutinesRoom.execute(database, true, DaoTask(6, this, entity))
    }
}
