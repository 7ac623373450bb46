// Shim: shrunk name y0.h_2, Compose's AnimationSpec of floats.
package y0

typealias h_2 = androidx.compose.animation.core.AnimationSpec<Float>
