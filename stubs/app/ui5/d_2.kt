// Shim: shrunk name of kotlin.ranges' RangesKt.
package app.ui5

object d_2 {
    /** coerceIn(value, minimum, maximum) */
    @JvmStatic fun V(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
}
