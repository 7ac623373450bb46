package theme

import androidx.compose.ui.graphics.Color

/**
 * Couleurs des écrans de certification, d'authentification et de publicité (mêmes valeurs que [ColorPalette]).
 * Les membres en `Long` sont les couleurs empaquetées (`Color.value`) que seul lit le code abaissé.
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object AppColors {
    @get:JvmName("Accent") val Accent = Color(0xFFFF6B00)
    val accent = Color(0xFFFF6B00)
    val Primary = Color(0xFFC62828)
    @get:JvmName("TextPrimary") val TextPrimary = Color(0xFF1A2332)
    @get:JvmName("TextSecondary") val TextSecondary = Color(0xFF5A6B7D)
    val textPrimary = Color(0xFF1A2332)
    val textSecondary = Color(0xFF5A6B7D)
    val title = Color(0xFF1A2332)
    val muted = Color(0xFF8A9BB0)
    val gradientTop = Color(0xFF0D2137)
    val gradientBottom = Color(0xFF1A3C6E)
    val background = Color(0xFFFFFFFF)

    @JvmField val accentOrange: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val textMuted: Long = Color(0xFF8A9BB0).value.toLong()
}
