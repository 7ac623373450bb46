// Shim: shrunk name of Compose's DrawContext as R8 left it: h() its canvas, i() and q() its packed size.
package v8

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

class g_2(private val context: DrawContext) {
    fun h(): d2.p_2 = d2.p_2(context.canvas)

    fun i(): Long = context.size.let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xFFFFFFFFL) }

    fun q(size: Long) {
        context.size = Size(c2.f_2.d(size), c2.f_2.b(size))
    }
}
