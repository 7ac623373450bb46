// Shim: semantic alias layout.BoxLayoutFactory.columnMeasurePolicy = the measure policy an inlined Column remembers
// (ColumnKt.columnMeasurePolicy, as d1.u_2.a).
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object BoxLayoutFactory {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        d1.u_2.a(arrangement, alignment, composer, changed)
}
