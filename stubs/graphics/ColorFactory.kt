// Shim: semantic alias graphics.ColorFactory.fromArgb = Color(argb), as the packed long the shrunk code holds;
// rectangleShape = RectangleShape.
package graphics

object ColorFactory {
    @JvmField val rectangleShape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape

    @JvmStatic fun fromArgb(argb: Long): Long = d2.c0_2.c(argb)
}
