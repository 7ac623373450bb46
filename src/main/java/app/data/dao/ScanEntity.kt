/*
 * Room row for a scan that stores the full scan as JSON beside columns indexed for lookups by
 * vehicle and by user ordered by creation time.
 */
package app.data.dao

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "local_scans",
    indices = [
        Index(value = ["vehicleId"]),
        Index(value = ["userId", "createdAt"]),
    ],
)
data class ScanEntity(
    @PrimaryKey val id: String,
    val vehicleId: String,
    val userId: String,
    val createdAt: Long,
    val documentJson: String,
)
