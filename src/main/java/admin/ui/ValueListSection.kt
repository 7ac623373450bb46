/*
 * Replays a chart call for a captured values list and emptyLabel. kind picks either ChartSection
 * or LineChartSection, and the saved flags are forwarded with the lowest bit set to force
 * recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ValueListSection(
    val emptyLabel: String,
    val changedFlags: Int,
    val kind: Int,
    val values: List<*>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Kinds 0 and 1 both draw ChartSection. Kind 2 and any other value, such as 5 or -1, draw
        // LineChartSection.
        when(kind) {
            0 ->
                ChartSection(values, emptyLabel, composer, updateChangedFlags(changedFlags or 0b00000001))
            1 ->
                ChartSection(values, emptyLabel, composer, updateChangedFlags(changedFlags or 0b00000001))
            2 ->
                LineChartSection(values, emptyLabel, composer, updateChangedFlags(changedFlags or 0b00000001))
            else ->
                LineChartSection(values, emptyLabel, composer, updateChangedFlags(changedFlags or 0b00000001))
        }
    }
}
