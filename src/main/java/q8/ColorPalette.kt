package q8

import app.theme.Palette

/**
 * Palette des écrans de défaut, de rapport et d'admin : mêmes valeurs que `app.theme.ColorPalette`.
 * Un membre lu par du code Compose source est une `Color` ; un membre que seul lit le code abaissé (Java, ou
 * Kotlin qui passe la couleur en `Long` aux shims) est la valeur empaquetée (`Color.value`), en `@JvmField`.
 */
object ColorPalette {
    val primaryText = Palette.Ink
    val accent = Palette.Orange
    val muted = Palette.Muted
    val mutedText = Palette.Muted
    val live = Palette.LiveGreen

    @JvmField val primary: Long = Palette.BrandRed.value.toLong()
    @JvmField val secondaryText: Long = Palette.Slate.value.toLong()
    @JvmField val textSecondary: Long = Palette.Slate.value.toLong()
    @JvmField val cardTitle: Long = Palette.Ink.value.toLong()
    @JvmField val topBarBackground: Long = Palette.Navy.value.toLong()
}
