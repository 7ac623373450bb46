// Shim: shrunk name of kotlin.collections' SetsKt.
package oh

object h0_2 {
    /** setOf(vararg elements) */
    @JvmStatic fun <T> I(vararg elements: T): Set<T> = setOf(*elements)
}
