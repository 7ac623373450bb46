// Shim: shrunk type names around ComposeUiNode (published-internal in Compose UI): s2.k the node, s2.i_2 its
// constructor type, s2.h_2 a node setter of any value type.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package s2

import androidx.compose.ui.node.ComposeUiNode

typealias k = ComposeUiNode
typealias i_2 = () -> ComposeUiNode
typealias h_2 = Function2<ComposeUiNode, Nothing, Unit>
