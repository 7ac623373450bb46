// Stand-in: shrunk names of Compose's DepthSortedSet parts: the TreeSet of nodes, its depth comparator
// and the lazy depth map initializer.
package layout

import androidx.compose.ui.node.a_2

typealias NodeSet = java.util.TreeSet<a_2>

class NodeComparator(@Suppress("UNUSED_PARAMETER") kind: Int) : Comparator<a_2> {
    override fun compare(a: a_2, b: a_2): Int {
        val byDepth = a.depth.compareTo(b.depth)
        return if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}

object NodeInitializers {
    @JvmField val depthMap: () -> MutableMap<a_2, Int> = { mutableMapOf() }
}
