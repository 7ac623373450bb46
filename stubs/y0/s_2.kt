// Shim: shrunk name of animation-core's DecayAnimationSpec as the app names it (R8 kept a second, unused type argument).
package y0

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias s_2<T, V> = androidx.compose.animation.core.DecayAnimationSpec<T>
