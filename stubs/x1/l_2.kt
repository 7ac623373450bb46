// Shim: shrunk name x1.l_2; its field a is Modifier.Companion.
package x1

import androidx.compose.ui.Modifier

object l_2 {
    @JvmField val a: Modifier.Companion = Modifier
}
