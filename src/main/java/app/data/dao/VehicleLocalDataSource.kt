/*
 * Room DAO for the local_vehicles table: reads a user's or a single vehicle's rows, counts
 * unarchived ones and writes rows.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VehicleLocalDataSource {
    /**
     * Returns a one-shot list with the most recently updated first, not a continuing stream.
     */
    @Query("SELECT * FROM local_vehicles WHERE userId = :userId ORDER BY updatedAt DESC")
    suspend fun observeVehiclesForUser(userId: String): List<VehicleEntity>

    @Query("SELECT * FROM local_vehicles WHERE id = :vehicleId LIMIT 1")
    suspend fun getVehicleById(vehicleId: String): VehicleEntity?

    @Query("SELECT COUNT(*) FROM local_vehicles WHERE userId = :userId AND isArchived = 0")
    suspend fun countUnarchivedForUser(userId: String): Int

    /**
     * REPLACE deletes and reinserts a row with an existing primary key, so saving the same id
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertVehicle(entity: VehicleEntity)
}
