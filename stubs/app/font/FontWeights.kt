// Shim: semantic alias of a FontWeight constant (app.font.FontWeights.Heading = Bold).
package app.font

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField val Heading: FontWeight = FontWeight.Bold
}
