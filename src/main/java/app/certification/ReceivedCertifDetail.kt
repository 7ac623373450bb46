/*
 * Holds one received certification's vehicle, scores, price range, repairs and timestamps as
 * read-only values.
 */
package app.certification

import com.google.firebase.Timestamp

/**
 * priorityRepairs is a star-projected list, so its elements can only be read as Any?.
 */
data class ReceivedCertifDetail(
    val id: String,
    val certificationReportId: String,
    val vehicleMake: String,
    val vehicleModel: String,
    val vehicleYear: Int,
    val vehiclePlate: String,
    val globalScore: Double,
    val grade: String,
    val packType: String,
    val pdfUrl: String,
    val technicianName: String,
    val inspectionDate: Timestamp?,
    val domainScores: DomainScores,
    val suggestedPriceLow: Long?,
    val suggestedPriceHigh: Long?,
    val priorityRepairs: List<*>,
    val expired: Boolean,
    val ingestedAt: Timestamp?,
) {
}
