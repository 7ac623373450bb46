// Shim: shrunk type names of Compose UI (x1.o_2 Modifier, x1.e_2/f_2/g_2 Alignment.Horizontal/Vertical/Alignment).
package x1

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias o_2 = Modifier
typealias e_2 = Alignment.Horizontal
typealias f_2 = Alignment.Vertical
typealias g_2 = Alignment
