package app.data.dao

/**
 * Opération d'entretien réalisée sur un véhicule.
 *
 * `documentJson` garde le document associé au format JSON.
 */
data class MaintenanceEntity(
    val id: String,
    val vehicleId: String,
    val userId: String,
    val operationType: String,
    val doneAt: Long,
    val mileageAtService: Int,
    val documentJson: String,
)
