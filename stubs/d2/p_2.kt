// Shim: shrunk name of Compose's graphics Canvas: o translate, a scale.
package d2

import androidx.compose.ui.graphics.Canvas

class p_2(private val canvas: Canvas) {
    fun o(dx: Float, dy: Float) = canvas.translate(dx, dy)

    fun a(sx: Float, sy: Float) = canvas.scale(sx, sy)
}
