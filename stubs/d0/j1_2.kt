// Shim: shrunk name d0.j1_2 = Compose's PathBuilder (R8 kept a (int, byte) constructor); b is its node list.
package d0

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

@Suppress("UNUSED_PARAMETER")
class j1_2(kind: Int, marker: Byte) {
    private val path = PathBuilder()

    @JvmField val b: List<PathNode> = path.nodes

    fun d() { path.close() }
    fun m(x: Float, y: Float) { path.moveTo(x, y) }
    fun n(dx: Float, dy: Float) { path.moveToRelative(dx, dy) }
    fun k(x: Float, y: Float) { path.lineTo(x, y) }
    fun l(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun i(x: Float) { path.horizontalLineTo(x) }
    fun j(dx: Float) { path.horizontalLineToRelative(dx) }
    fun r(y: Float) { path.verticalLineTo(y) }
    fun s(dy: Float) { path.verticalLineToRelative(dy) }
    fun f(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    }
    fun o(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun p(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
}
