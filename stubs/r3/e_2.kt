// Stand-in: shrunk name r3.e_2, Compose's dialog layout (private there): b measures each child with the
// dialog's constraints and sizes the layout to the widest and tallest of them.
package r3

import androidx.compose.ui.layout.MeasurePolicy

object e_2 {
    @JvmField val b = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
    }
}
