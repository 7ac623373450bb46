// Shim: shrunk type names of foundation-layout (d1.v_2 ColumnScope, d1.f1_2 and d1.RowScope RowScope, d1.y0_2 PaddingValues, d1.x0_2 PaddingValues, d1.c_2 Arrangement.Vertical).
package d1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.dp

typealias v_2 = ColumnScope
typealias f1_2 = RowScope
typealias x0_2 = PaddingValues
typealias c_2 = Arrangement.Vertical
typealias RowScope = androidx.compose.foundation.layout.RowScope

/** y0_2 is PaddingValuesImpl: as a type PaddingValues, as a call PaddingValues(start, top, end, bottom) in Dp. */
typealias y0_2 = PaddingValues

fun y0_2(start: Number, top: Number, end: Number, bottom: Number): PaddingValues =
    PaddingValues(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)
