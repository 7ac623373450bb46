// Shim: shrunk, merged class f3.v_2 holding FontWeight constants (e Normal, f and r Medium, i SemiBold, p Bold).
package f3

import androidx.compose.ui.text.font.FontWeight

object v_2 {
    @JvmField val e: FontWeight = FontWeight.Normal
    @JvmField val f: FontWeight = FontWeight.Medium
    @JvmField val i: FontWeight = FontWeight.SemiBold
    @JvmField val p: FontWeight = FontWeight.Bold
    @JvmField val r: FontWeight = FontWeight.Medium
}
