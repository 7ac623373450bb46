// Shim: shrunk name of kotlin.collections' CollectionsKt extension functions.
package oh

object q_2 {
    /** joinToString(Iterable, separator, prefix, postfix, transform) as R8 left it (limit and truncated dropped; mask bit 1: prefix, 2: postfix) */
    @JvmStatic fun <T> B0(iterable: Iterable<T>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((T) -> CharSequence)?, mask: Int): String =
        iterable.joinToString(separator, if (mask and 2 != 0) "" else prefix ?: "", if (mask and 4 != 0) "" else postfix ?: "", transform = transform)

    /** first(List) */
    @JvmStatic fun <T> u0(list: List<T>): T = list.first()

    /** distinct(Iterable) */
    @JvmStatic fun <T> q0(iterable: Iterable<T>): List<T> = iterable.distinct()

    /** sortedWith(Iterable, Comparator), arguments reordered */
    @JvmStatic fun <T> M0(comparator: Comparator<in T>, iterable: Iterable<T>): List<T> = iterable.sortedWith(comparator)

    /** take(Iterable, n) */
    @JvmStatic fun <T> N0(iterable: Iterable<T>, n: Int): List<T> = iterable.take(n)

    /** plus(Collection, Iterable), the two arguments swapped: H0(a, b) is b + a */
    @JvmStatic fun <T> H0(elements: Iterable<T>, collection: Collection<T>): List<T> = collection + elements

    /** firstOrNull(List) */
    @JvmStatic fun <T> v0(list: List<T>): T? = list.firstOrNull()

    /** lastOrNull(List) */
    @JvmStatic fun <T> D0(list: List<T>): T? = list.lastOrNull()
}
