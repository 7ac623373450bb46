// Shim: shrunk name of kotlin.collections' internal collectionSizeOrDefault(iterable, 10).
package oh

object s_2 {
    @JvmStatic fun Z(iterable: Iterable<*>): Int = if (iterable is Collection<*>) iterable.size else 10
}
