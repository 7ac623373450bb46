// Shim: shrunk name of kotlin.collections' MapsKt.
package oh

object e0_2 {
    /** mapOf(vararg pairs) */
    @JvmStatic fun <K, V> S(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
