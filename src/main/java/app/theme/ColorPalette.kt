package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Palette de l'application : rouge de marque, orange d'accent, textes ardoise sur fond clair.
 * Un membre lu par du code Compose source est une `Color` ; un membre que seul lit le code abaissé (Java, ou
 * Kotlin qui passe la couleur en `Long` aux shims) est la valeur empaquetée (`Color.value`), en `@JvmField`.
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object ColorPalette {
    @get:JvmName("Primary") val Primary = Color(0xFFC62828)
    val primary = Color(0xFFC62828)
    val accent = Color(0xFFFF6B00)
    @get:JvmName("TextPrimary") val TextPrimary = Color(0xFF1A2332)
    @get:JvmName("TextSecondary") val TextSecondary = Color(0xFF5A6B7D)
    val textMuted = Color(0xFF8A9BB0)
    val textStrong = Color(0xFF1A2332)
    val muted = Color(0xFF8A9BB0)
    val mutedText = Color(0xFF8A9BB0)
    val secondaryText = Color(0xFF5A6B7D)
    val labelColor = Color(0xFF5A6B7D)
    val titleColor = Color(0xFF1A2332)
    val linkSheetLaterLabel = Color(0xFF5A6B7D)
    val border = Color(0xFFE2E6EC)
    val gridDot = Color(0xFFE2E6EC)
    val StatusGreen = Color(0xFF2E7D32)
    val StatusAmber = Color(0xFFF57F17)
    val StatusRed = Color(0xFFB3261E)
    val noFaultsColor = Color(0xFF2E7D32)
    val fewFaultsColor = Color(0xFFF57F17)
    val recordingColor = Color(0xFFB3261E)
    val textPrimary = Color(0xFF1A2332)
    val textSecondary = Color(0xFF5A6B7D)
    val highlight = Color(0xFFFF6B00)

    @JvmField val accentColor: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val secondaryTextColor: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val iconTint: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val sendIconTint: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val micIconTint: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val brandText: Long = Color(0xFF0D2137).value.toLong()
    @JvmField val disabledButton: Long = Color(0xFF8A9BB0).value.toLong()
    @JvmField val overlay: Long = Color(0x1F000000).value.toLong()
    @JvmField val primaryButton: Long = Color(0xFFC62828).value.toLong()
    @JvmField val topBarBackground: Long = Color(0xFFFFFFFF).value.toLong()
    @JvmField val verifiedBadge: Long = Color(0xFF2E7D32).value.toLong()
    @JvmField val vinText: Long = Color(0xFF1A2332).value.toLong()
}
