package app.certification

import com.google.firebase.Timestamp

// ─── UI state ────────────────────────────────────────────────────────────────

data class ReceivedCertifItem(
    val id: String,
    val certificationReportId: String,
    val vehicleMake: String,
    val vehicleModel: String,
    val vehicleYear: Int,
    val globalScore: Double,
    val grade: String,
    val ingestedAt: Timestamp?
)
