// Shim: shrunk name a1.i1_2, Compose foundation's Orientation.
package a1

typealias i1_2 = androidx.compose.foundation.gestures.Orientation
