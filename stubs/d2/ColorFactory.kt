// Shim: semantic aliases of Compose graphics: d2.ColorFactory.fromArgb = Color(argb), d2.AppColors.withAlpha =
// color.copy(alpha); colours as the packed longs the shrunk code holds (or as Color).
package d2

object ColorFactory {
    @JvmStatic fun fromArgb(argb: Long): Long = c0_2.c(argb)
}

object AppColors {
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = r_2.c(alpha, color)
    fun withAlpha(alpha: Float, color: androidx.compose.ui.graphics.Color) = color.copy(alpha = alpha)
}
