// Shim: semantic aliases layout.RowMeasurePolicy.rowMeasurePolicy = the measure policy an inlined Row remembers
// (RowKt.rowMeasurePolicy, as d1.e1_2.a); layout.ColumnScopeModifiers.weighted() = ColumnScope's Modifier.weight(1f).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object RowMeasurePolicy {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        d1.e1_2.a(arrangement, alignment, composer, changed)
}

object ColumnScopeModifiers {
    /**
     * Weight is fixed at 1f, unlike ColumnScope.weight, which takes any weight; fill stays true.
     */
    @JvmStatic fun weighted(): Modifier = with(ColumnScopeInstance) { Modifier.weight(1f) }
}
