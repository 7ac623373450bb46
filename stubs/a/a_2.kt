// Shim: shrunk, merged class a.a_2: the field f caches the Outlined.Mic icon that the app builds; L is CollectionsKt.listOf;
// n packs a width and height into a Size's Long (its Int form: an IntOffset's or IntSize's).
package a

object a_2 {
    @JvmField var f: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** listOf(element) */
    @JvmStatic fun <T> L(element: T): List<T> = listOf(element)

    /** Size(width, height), packed */
    @JvmStatic fun n(width: Float, height: Float): Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    /** IntOffset(x, y) / IntSize(width, height), packed */
    @JvmStatic fun n(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
