// Shim: shrunk name of Compose's TextStyle.
package a3

typealias e0_2 = androidx.compose.ui.text.TextStyle
