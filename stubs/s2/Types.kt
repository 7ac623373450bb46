// Shim: shrunk type name s2.k = ComposeUiNode (published-internal in Compose UI).
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package s2

import androidx.compose.ui.node.ComposeUiNode

typealias k = ComposeUiNode
