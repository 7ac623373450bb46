// Shim: shrunk name of androidx.compose.ui.graphics.Canvas.
package graphics

typealias DrawCanvas = androidx.compose.ui.graphics.Canvas
