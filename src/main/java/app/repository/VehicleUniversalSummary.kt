/*
 * Holds counts for a vehicle; hasFieldInterventions treats a null intervention count as zero.
 */
package app.repository

data class VehicleUniversalSummary(
    val fieldInterventionCount: Int?,
    val nordedexScanCount: Int?,
    val currentMileage: Int?
) {
    val hasFieldInterventions: Boolean get() = (fieldInterventionCount ?: 0) > 0
}
