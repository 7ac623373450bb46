// Shim: shrunk name of kotlin.collections' list builders (CollectionsKt).
package oh

object r_2 {
    /** listOf(vararg) */
    @JvmStatic fun <T> T(vararg elements: T): List<T> = listOf(*elements)

    /** throwIndexOverflow() (an index past Int.MAX_VALUE in a counted loop) */
    @JvmStatic fun Y(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
