// Shim: shrunk name of kotlin.collections' setOf(vararg).
package app.collections

object SetUtils {
    @JvmStatic fun <T> setOfArray(elements: Array<out T>): Set<T> = setOf(*elements)
}
