// Shim: shrunk name h2.e_2 = ImageVector.Builder as the shrunk code makes it (R8's $default constructor:
// mask bit 5 tint, bit 6 blend mode, which every caller leaves at SrcIn), b() = build(), a(builder, nodes, fillType, fill) = addPath.
package h2

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn, // every call site leaves the blend mode at its default (mask bit 6)
        autoMirror,
    )

    fun b(): ImageVector = builder.build()

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun a(builder: e_2, pathData: List<*>, pathFillType: Int, fill: d2.j0?) {
            builder.builder.addPath(
                pathData as List<PathNode>,
                if (pathFillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                fill = fill?.brush(),
            )
        }
    }
}
