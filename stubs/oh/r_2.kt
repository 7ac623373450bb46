// Shim: shrunk name of kotlin.collections' list builders (CollectionsKt).
package oh

object r_2 {
    /** listOf(vararg) */
    @JvmStatic fun <T> T(vararg elements: T): List<T> = listOf(*elements)
}
