// Shim: semantic aliases of foundation-layout: d1.Arrangement2 (Arrangement), d1.ColumnPolicies and d1.RowPolicies
// (the measure policies of an inlined Column/Row).
package d1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

object Arrangement2 {
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val top: Arrangement.Vertical = Arrangement.Top

    /**
     * A plain number is read as dp here: 8 gives spacedBy(8.dp), where Compose's spacedBy takes a
     * Dp.
     */
    @JvmStatic fun spacedBy(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat().dp)

    @JvmStatic fun spacing(space: Number): Arrangement.HorizontalOrVertical = spacedBy(space)
}

object ColumnPolicies {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        u_2.a(arrangement, alignment, composer, changed)
}

object RowPolicies {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        e1_2.a(arrangement, alignment, composer, changed)
}
