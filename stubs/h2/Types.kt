// Shim: shrunk names of Compose vector graphics: h2.f_2 ImageVector, the PathNode kinds, h2.j.c Close,
// h2.h0_2.a the default fill type (NonZero = 0).
package h2

import androidx.compose.ui.graphics.vector.PathNode

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
typealias n_2 = PathNode.MoveTo
typealias m_2 = PathNode.LineTo
typealias u_2 = PathNode.RelativeLineTo
typealias k = PathNode.CurveTo
typealias s_2 = PathNode.RelativeCurveTo
typealias z = PathNode.RelativeVerticalTo

object j {
    @JvmField val c: PathNode = PathNode.Close
}

object h0_2 {
    @JvmField val a: Int = 0
}
