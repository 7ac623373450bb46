// Shim: shrunk type name of foundation's LazyItemScope (the receiver of a lazy list item's content).
package e1

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
