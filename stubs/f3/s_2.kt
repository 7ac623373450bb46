// Shim: shrunk name f3.s_2 = a boxed FontStyle (its int value: 0 Normal, 1 Italic), as the shrunk code makes it.
package f3

import androidx.compose.ui.text.font.FontStyle

class s_2(@JvmField val a: Int) {
    fun fontStyle(): FontStyle = FontStyle(a)
}
