/*
 * Immutable revenue snapshot. Amounts are Long, rates are Float, and the length of monthlyRevenue6
 * is not checked.
 */
package admin.ui

data class RevenueStats(
    val totalRevenue: Long,
    val monthRevenue: Long,
    val conversionPct: Float,
    val avgPerActiveUser: Long,
    val monthlyRevenue6: List<Long>,
    val expertDiagClicks: Int,
    val leadsEstimated: Int
)
