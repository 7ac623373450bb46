package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Couleurs des écrans de profil, d'entretien et de boîtier OBD (mêmes valeurs que [ColorPalette]).
 * Les membres en `Long` sont les couleurs empaquetées (`Color.value`) que seul lit le code abaissé.
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object AppColors {
    val primary = Color(0xFFC62828)
    val textPrimary = Color(0xFF1A2332)
    @get:JvmName("TextPrimary") val TextPrimary = Color(0xFF1A2332)
    @get:JvmName("TextSecondary") val TextSecondary = Color(0xFF5A6B7D)
    val Divider = Color(0xFFE2E6EC)
    val textSecondary = Color(0xFF5A6B7D)

    @JvmField val accent: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val border: Long = Color(0xFFE2E6EC).value.toLong()
    @JvmField val valueText: Long = Color(0xFF1A2332).value.toLong()
    @JvmField val warning: Long = Color(0xFFF57F17).value.toLong()
    @JvmField val premium: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val standard: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val titleText: Long = Color(0xFF1A2332).value.toLong()
    @JvmField val bodyText: Long = Color(0xFF5A6B7D).value.toLong()
}
