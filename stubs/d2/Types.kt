// Shim: semantic alias d2.Color = Compose's Color.
package d2

typealias Color = androidx.compose.ui.graphics.Color
