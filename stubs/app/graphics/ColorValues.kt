// Shim: app.graphics.ColorValues.iconTint = Color.White as a packed long (the icon tint on the buying screens'
// dark headers, whose titles are white).
package app.graphics

import androidx.compose.ui.graphics.Color

object ColorValues {
    @JvmField val iconTint: Long = Color.White.value.toLong()
}
