/*
 * Stores the arguments of one UsageSection call so Compose can replay it. invoke forwards them in
 * order, ignores its own changed argument and forces recomposition by setting the lowest flag bit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OverviewStatsSection(
    val stats: OverviewStats,
    val columns: Int,
    val spacing: Int,
    val padding: Int,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        UsageSection(stats, columns, spacing, padding, composer, updateChangedFlags(changedFlags or 0b00000001))
    }
}
