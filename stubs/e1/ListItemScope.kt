// Shim: semantic alias e1.ListItemScope = foundation's LazyItemScope (as e1.b_2).
package e1

typealias ListItemScope = androidx.compose.foundation.lazy.LazyItemScope
