package app.data.dao

/**
 * Rapport reçu pour une intervention réalisée sur un véhicule.
 *
 * `pdfPath` peut être absent, tout comme `mileageKm`.
 */
data class InterventionReportEntity(
    val interventionId: String,
    val vehicleId: String,
    val pdfPath: String?,
    val expiresAt: Long,
    val receivedAt: Long,
    val technicianName: String,
    val repairsJson: String,
    val recommendations: String,
    val totalCost: Int,
    val mileageKm: Int?,
    val vin: String,
    val plate: String,
    val source: String,
    val date: String,
)
