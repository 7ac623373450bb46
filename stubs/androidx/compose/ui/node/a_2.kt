// Stand-in: shrunk name of Compose's internal LayoutNode, as DepthSortedSet sees it; z() is isAttached,
// g() its forceRemeasure() (as a Remeasurement).
package androidx.compose.ui.node

abstract class a_2 {
    abstract val depth: Int

    abstract fun z(): Boolean

    abstract fun g()
}
