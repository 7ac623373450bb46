// Shim: shrunk type name q2.s0_2 = Placeable.
package q2

import androidx.compose.ui.layout.Placeable

typealias s0_2 = Placeable
