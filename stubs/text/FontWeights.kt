// Shim: semantic aliases of FontWeight constants: text.FontWeights.titleWeight and sectionWeight = Bold,
// valueWeight = SemiBold.
package text

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField val titleWeight: FontWeight = FontWeight.Bold
    @JvmField val sectionWeight: FontWeight = FontWeight.Bold
    @JvmField val valueWeight: FontWeight = FontWeight.SemiBold
}
