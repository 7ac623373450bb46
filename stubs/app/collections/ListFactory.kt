// Shim: shrunk name of kotlin.collections' listOf(vararg).
package app.collections

object ListFactory {
    @JvmStatic fun <T> listOf(elements: Array<out T>): List<T> = kotlin.collections.listOf(*elements)
}
