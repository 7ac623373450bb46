// Shim: shrunk name of foundation's ScrollScope.
package app.vehicle

typealias t1_2 = androidx.compose.foundation.gestures.ScrollScope
