// Stand-in: shrunk name of Compose's internal LayoutNode, as DepthSortedSet sees it; z() is isAttached.
package androidx.compose.ui.node

abstract class a_2 {
    abstract val depth: Int

    abstract fun z(): Boolean
}
