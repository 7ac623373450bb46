// Shim: semantic alias drawing.BorderStrokes.create = BorderStroke(width.dp, color) from its packed colour (as zf.j.a).
package drawing

import androidx.compose.foundation.BorderStroke

object BorderStrokes {
    @JvmStatic fun create(width: Float, color: Long): BorderStroke = zf.j.a(width, color)
}
