// Shim: shrunk name of kotlin.collections' SetsKt.
package oh

object h0_2 {
    /** setOf(vararg elements) */
    @JvmStatic fun <T> I(vararg elements: T): Set<T> = setOf(*elements)

    /** minus(Set, element) */
    @JvmStatic fun <T> G(set: Set<T>, element: T): Set<T> = set - element

    /** plus(Set, element) */
    @JvmStatic fun <T> H(set: Set<T>, element: T): Set<T> = set + element
}
