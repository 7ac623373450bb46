// Shim: semantic alias graphics.ColorFactory.fromArgb = Color(argb), as the packed long the shrunk code holds.
package graphics

object ColorFactory {
    @JvmStatic fun fromArgb(argb: Long): Long = d2.c0_2.c(argb)
}
