package theme

import androidx.compose.ui.graphics.Color

/**
 * Palette des écrans d'accueil, d'admin et de diagnostic : mêmes valeurs que `app.theme.ColorPalette`.
 * Un membre lu par du code Compose source est une `Color` ; un membre que seul lit le code abaissé (Java, ou
 * Kotlin qui passe la couleur en `Long` aux shims) est la valeur empaquetée (`Color.value`), en `@JvmField`.
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object ColorPalette {
    val Primary = Color(0xFFC62828)
    val Secondary = Color(0xFF1565C0)
    @get:JvmName("Accent") val Accent = Color(0xFFFF6B00)
    val Error = Color(0xFFB3261E)
    val ErrorRed2 = Color(0xFFB3261E)
    @get:JvmName("TextPrimary") val TextPrimary = Color(0xFF1A2332)
    @get:JvmName("TextSecondary") val TextSecondary = Color(0xFF5A6B7D)
    val primaryText = Color(0xFF1A2332)
    val secondaryText = Color(0xFF5A6B7D)
    val onSurface = Color(0xFF1A2332)
    val subtitleColor = Color(0xFF5A6B7D)
    val labelColor = Color(0xFF5A6B7D)
    val mutedColor = Color(0xFF8A9BB0)
    val noticeText = Color(0xFF5A6B7D)
    val alertColor = Color(0xFFB3261E)
    val gradientStart = Color(0xFF0D2137)
    val gradientEnd = Color(0xFF1A3C6E)
    val accent = Color(0xFFFF6B00)
    val textPrimary = Color(0xFF1A2332)
    val textSecondary = Color(0xFF5A6B7D)

    @JvmField val primary: Long = Color(0xFFC62828).value.toLong()
    @JvmField val secondary: Long = Color(0xFF1565C0).value.toLong()
    @JvmField val tertiary: Long = Color(0xFF2E7D32).value.toLong()
    @JvmField val highlight: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val HIGHLIGHT: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val LabelText: Long = Color(0xFF1A2332).value.toLong()
    @JvmField val SecondaryText: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val lineLabel: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val suggestionText: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val mutedText: Long = Color(0xFF8A9BB0).value.toLong()
    @JvmField val MUTED: Long = Color(0xFF8A9BB0).value.toLong()
    @JvmField val subtle: Long = Color(0xFF8A9BB0).value.toLong()
    @JvmField val good: Long = Color(0xFF2E7D32).value.toLong()
    @JvmField val warning: Long = Color(0xFFF57F17).value.toLong()
    @JvmField val chartColor: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val contactAccent: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val navSelectedColor: Long = Color(0xFFC62828).value.toLong()
    @JvmField val scanButtonColor: Long = Color(0xFFC62828).value.toLong()
}
