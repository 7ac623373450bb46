// Shim: semantic aliases of FontWeight constants: text.TextWeights.titleWeight and selectedWeight = SemiBold,
// normalWeight = Normal.
package text

import androidx.compose.ui.text.font.FontWeight

object TextWeights {
    @JvmField val titleWeight: FontWeight = FontWeight.SemiBold
    @JvmField val selectedWeight: FontWeight = FontWeight.SemiBold
    @JvmField val normalWeight: FontWeight = FontWeight.Normal
}
