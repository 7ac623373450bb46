// Shim: semantic aliases of Compose layout scopes: layout.ButtonScope = RowScope (Button, NavigationBar content),
// layout.CardScope = ColumnScope (Card content).
package layout

typealias ButtonScope = androidx.compose.foundation.layout.RowScope
typealias CardScope = androidx.compose.foundation.layout.ColumnScope
