// Shim: semantic alias f1.GridItemScope = foundation's LazyGridItemScope (the receiver of a lazy grid item's content).
package f1

typealias GridItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemScope
