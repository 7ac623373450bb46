// Shim: shrunk name of kotlin.collections' CollectionsKt extension functions.
package oh

object q_2 {
    /** first(List) */
    @JvmStatic fun <T> u0(list: List<T>): T = list.first()

    /** distinct(Iterable) */
    @JvmStatic fun <T> q0(iterable: Iterable<T>): List<T> = iterable.distinct()
}
