// Shim: app.text.FontWeights.emphasized = FontWeight.SemiBold (as f3.FontWeights.emphasized).
package app.text

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField val emphasized: FontWeight = FontWeight.SemiBold
}
