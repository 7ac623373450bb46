// Shim: semantic aliases of Arrangement's constants and of the measure policies an inlined Box, Column and
// Row remember (app.layout.BoxPolicy = rememberBoxMeasurePolicy as d1.n_2.c, BoxLayoutFactory.columnPolicy =
// columnMeasurePolicy as d1.u_2.a, RowMeasurePolicy.rowPolicy = rowMeasurePolicy as d1.e1_2.a).
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

object Arrangements {
    @JvmField val horizontalDefault: Arrangement.Horizontal = Arrangement.Start
    @JvmField val verticalDefault: Arrangement.Vertical = Arrangement.Top

    @JvmStatic fun spaced(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object BoxPolicy {
    @JvmStatic fun rememberBoxPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy =
        d1.n_2.c(alignment, propagateMinConstraints, composer, changed)
}

object BoxLayoutFactory {
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        d1.u_2.a(arrangement, alignment, composer, changed)
}

object RowMeasurePolicy {
    @JvmStatic fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        d1.e1_2.a(arrangement, alignment, composer, changed)
}
