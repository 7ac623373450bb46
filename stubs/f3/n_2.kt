// Shim: shrunk name f3.n_2 (FontFamily.Companion's families); c is the monospace family that the VIN
// display in app.repair.ScreenLambda kind 5 passes as fontFamily.
package f3

import androidx.compose.ui.text.font.FontFamily

object n_2 {
    @JvmField val c: FontFamily = FontFamily.Monospace
}
