package app.data.dao

/**
 * One stored vehicle row; the full vehicle body is kept as JSON text in documentJson.
 */
data class VehicleEntity(
    val id: String,

    val userId: String,

    val plateKey: String,

    val vinKey: String,

    val isArchived: Boolean,

    val isActive: Boolean,

    val updatedAt: Long,

    val documentJson: String
)
