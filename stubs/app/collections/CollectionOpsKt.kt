// Shim: shrunk name of kotlin.collections' list operators (plus, minus); R8 put the element first.
package app.collections

object CollectionOpsKt {
    /** listOf(element) + list */
    @JvmStatic fun <T> prepend(element: T, list: List<T>): List<T> = listOf(element) + list

    /** list - other */
    @JvmStatic fun <T> subtract(list: List<T>, other: List<T>): List<T> = list - other.toSet()
}
