package q8

import androidx.compose.ui.graphics.Color

/**
 * Palette des écrans de défaut, de rapport et d'admin : mêmes valeurs que `app.theme.ColorPalette`.
 * Un membre lu par du code Compose source est une `Color` ; un membre que seul lit le code abaissé (Java, ou
 * Kotlin qui passe la couleur en `Long` aux shims) est la valeur empaquetée (`Color.value`), en `@JvmField`.
 */
object ColorPalette {
    val primaryText = Color(0xFF1A2332)
    val accent = Color(0xFFFF6B00)
    val muted = Color(0xFF8A9BB0)
    val mutedText = Color(0xFF8A9BB0)
    val live = Color(0xFF4CAF50)

    @JvmField val primary: Long = Color(0xFFC62828).value.toLong()
    @JvmField val secondaryText: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val textSecondary: Long = Color(0xFF5A6B7D).value.toLong()
    @JvmField val cardTitle: Long = Color(0xFF1A2332).value.toLong()
    @JvmField val topBarBackground: Long = Color(0xFF0D2137).value.toLong()
}
