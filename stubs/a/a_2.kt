// Shim: shrunk, merged class a.a_2: the field f caches the Outlined.Mic icon that the app builds; L is CollectionsKt.listOf.
package a

object a_2 {
    @JvmField var f: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** listOf(element) */
    @JvmStatic fun <T> L(element: T): List<T> = listOf(element)
}
