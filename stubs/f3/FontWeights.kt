// Shim: semantic aliases of FontWeight constants (f3.FontWeights.emphasis, f3.TextWeights.emphasized = SemiBold)
// and f3.StringConcat.concat, the R8 outline s1 + value + s2.
package f3

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField val emphasis: FontWeight = FontWeight.SemiBold
}

object TextWeights {
    @JvmField val emphasized: FontWeight = FontWeight.SemiBold
}

object StringConcat {
    @JvmStatic fun concat(s1: String, value: Float, s2: String): String = s1 + value + s2
}
