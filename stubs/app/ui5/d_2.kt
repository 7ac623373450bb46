// Shim: shrunk name of kotlin.ranges' RangesKt (R8 merged LazyKt.lazy in as l0).
package app.ui5

object d_2 {
    /** coerceIn(value, minimum, maximum) */
    @JvmStatic fun V(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    /** lazy(initializer) */
    @JvmStatic fun <T> l0(initializer: () -> T): Lazy<T> = lazy(initializer)
}
