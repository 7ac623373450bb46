/*
 * Immutable snapshot of overview metrics. The length of the scans7d integer list is not checked
 * here.
 */
package admin.ui

data class OverviewStats(
    val activeUsers: Int,
    val dauDeltaPct: Float,
    val totalScans: Int,
    val scansToday: Int,
    val totalVehicles: Int,
    val newVehiclesWeek: Int,
    val reportsFree: Int,
    val reportsPaid: Int,
    val scans7d: List<Int>,
    val retentionJ7: Float,
    val retentionJ30: Float
)
