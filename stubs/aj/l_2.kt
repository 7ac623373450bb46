// Shim: shrunk name aj.l_2, the bounds provider passed to a bring-into-view parent (a function to the child's Rect).
package aj

typealias l_2 = () -> androidx.compose.ui.geometry.Rect?
