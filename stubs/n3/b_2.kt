// Shim: shrunk name of Compose's Density.
package n3

typealias b_2 = androidx.compose.ui.unit.Density
