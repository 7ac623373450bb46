// Shim: shrunk name of kotlin.collections' listOf(vararg).
package app.collections

object CollectionUtil {
    @JvmStatic fun <T> toList(elements: Array<out T>): List<T> = listOf(*elements)
}
