// Stand-in: shrunk name s2.f_2, Compose UI's node helpers as R8 left them: A finds the layout node of a modifier
// node, whose I is its view configuration. Library-only code: finds nothing here.
package s2

object f_2 {
    @JvmStatic fun A(node: Any?): Node = throw UnsupportedOperationException("s2.f_2.A")

    class Node(@JvmField val I: androidx.compose.ui.platform.ViewConfiguration)
}
