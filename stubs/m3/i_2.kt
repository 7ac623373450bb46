// Shim: shrunk name m3.i_2 = a boxed TextAlign (its int value: 3 Center, 5 Start, 6 End ...).
package m3

import androidx.compose.ui.text.style.TextAlign

class i_2(@JvmField val a: Int) {
    fun textAlign(): TextAlign = TextAlign.values().first { it.hashCode() == a } // a TextAlign hashes to its int value
}
