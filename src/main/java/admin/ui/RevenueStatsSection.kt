/*
 * Captures one RevenueSection call, with its stats, period bounds, trend switch and limit, and
 * replays it when Compose invokes this object. It passes the saved changedFlags with the lowest
 * bit forced on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RevenueStatsSection(
    val revenueStats: RevenueStats,
    val periodStart: Long,
    val periodEnd: Long,
    val showTrend: Boolean,
    val limit: Int,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        RevenueSection(revenueStats, periodStart, periodEnd, showTrend, limit, composer, updateChangedFlags(changedFlags or 0b00000001))
    }
}
