// Shim: shrunk name d2.r_2 = Color's companion constants (packed values: b Black, c Gray, e White, h Transparent,
// i Unspecified) and c(alpha, color) = color.copy(alpha).
package d2

import androidx.compose.ui.graphics.Color

object r_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.Gray.value.toLong()
    @JvmField val e: Long = Color.White.value.toLong()
    @JvmField val h: Long = Color.Transparent.value.toLong()
    @JvmField val i: Long = Color.Unspecified.value.toLong()

    @JvmStatic fun c(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** The source form, on a Color. */
    fun c(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}
