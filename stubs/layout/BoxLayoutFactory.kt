// Shim: semantic alias layout.BoxLayoutFactory.columnMeasurePolicy = the measure policy an inlined Column remembers
// (ColumnKt.columnMeasurePolicy, as d1.u_2.a); rememberBoxMeasurePolicy = the one an inlined Box remembers (as d1.n_2.c).
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object BoxLayoutFactory {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        d1.u_2.a(arrangement, alignment, composer, changed)

    @JvmStatic fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy =
        d1.n_2.c(alignment, propagateMinConstraints, composer, changed)
}
