// Shim: zf.j is a shrunk merged class; a() is BorderStroke(width.dp, color) from its packed colour.
package zf

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object j {
    @JvmStatic fun a(width: Number, color: Long): BorderStroke = BorderStroke(width.toFloat().dp, Color(color.toULong()))
}
