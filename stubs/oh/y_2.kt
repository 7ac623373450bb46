// Shim: shrunk name of kotlin.collections' EmptyList; a is its INSTANCE (emptyList()).
package oh

object y_2 {
    @JvmField val a: List<Nothing> = emptyList()
}
