/*
 * Room row in local_vehicles keyed by id, holding owner, plate and VIN keys, two flags, a
 * timestamp and the full record as JSON.
 */
package app.data.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_vehicles")
data class VehicleEntity(
    @PrimaryKey
    val id: String,

    val userId: String,

    val plateKey: String,

    val vinKey: String,

    val isArchived: Boolean,

    val isActive: Boolean,

    val updatedAt: Long,

    val documentJson: String
)
