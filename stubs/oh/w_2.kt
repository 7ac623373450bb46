// Shim: shrunk name of kotlin.collections' CollectionsKt (MutableCollectionsKt part).
package oh

object w_2 {
    /** destination.addAll(elements) */
    @JvmStatic fun <T> e0(elements: Iterable<T>, destination: MutableCollection<in T>): Boolean = destination.addAll(elements)
}
