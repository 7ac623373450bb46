package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Couleurs des écrans de scan et de résultats (mêmes valeurs que `app.theme.ColorPalette`).
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object AppColors {
    val Primary = Color(0xFFC62828)
    val Secondary = Color(0xFF1565C0)
    @get:JvmName("Accent") val Accent = Color(0xFFFF6B00)
    val accent = Color(0xFFFF6B00)
    @get:JvmName("TextPrimary") val TextPrimary = Color(0xFF1A2332)
    val textPrimary = Color(0xFF1A2332)
    val TextSecondary = Color(0xFF5A6B7D)
    @get:JvmName("TextMuted") val TextMuted = Color(0xFF8A9BB0)
    val textMuted = Color(0xFF8A9BB0)
    val StatusLive = Color(0xFF4CAF50)
    val StatusError = Color(0xFFB3261E)
    val HeaderGradientStart = Color(0xFF0D2137)
    val HeaderGradientEnd = Color(0xFF1A3C6E)
}
