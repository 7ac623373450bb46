/*
 * Replays a DtcKpiSection call with its captured layout values and topRows list, in the stored
 * order. invoke disregards its own changed argument and sets bit 0 of the saved flags, forcing
 * recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TopRowsSection(
    val columns: Int,
    val spacing: Float,
    val padding: Int,
    val rowHeight: Int,
    val itemCount: Int,
    val topRows: List<*>,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        DtcKpiSection(columns, spacing, padding, rowHeight, itemCount, topRows, composer, updateChangedFlags(changedFlags or 0b00000001))
    }
}
