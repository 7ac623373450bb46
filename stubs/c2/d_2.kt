// Shim: shrunk name of Compose's geometry Rect.
package c2

typealias d_2 = androidx.compose.ui.geometry.Rect
