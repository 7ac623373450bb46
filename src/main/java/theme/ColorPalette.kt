package theme

import app.theme.Palette

/**
 * Palette des écrans d'accueil, d'admin et de diagnostic : mêmes valeurs que `app.theme.ColorPalette`.
 * Un membre lu par du code Compose source est une `Color` ; un membre que seul lit le code abaissé (Java, ou
 * Kotlin qui passe la couleur en `Long` aux shims) est la valeur empaquetée (`Color.value`), en `@JvmField`.
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object ColorPalette {
    val Primary = Palette.BrandRed
    val Secondary = Palette.Blue
    @get:JvmName("Accent") val Accent = Palette.Orange
    val Error = Palette.ErrorRed
    val ErrorRed2 = Palette.ErrorRed
    @get:JvmName("TextPrimary") val TextPrimary = Palette.Ink
    @get:JvmName("TextSecondary") val TextSecondary = Palette.Slate
    val primaryText = Palette.Ink
    val secondaryText = Palette.Slate
    val onSurface = Palette.Ink
    val subtitleColor = Palette.Slate
    val labelColor = Palette.Slate
    val mutedColor = Palette.Muted
    val noticeText = Palette.Slate
    val alertColor = Palette.ErrorRed
    val gradientStart = Palette.Navy
    val gradientEnd = Palette.NavyLight
    val accent = Palette.Orange
    val textPrimary = Palette.Ink
    val textSecondary = Palette.Slate

    @JvmField val primary: Long = Palette.BrandRed.value.toLong()
    @JvmField val secondary: Long = Palette.Blue.value.toLong()
    @JvmField val tertiary: Long = Palette.Green.value.toLong()
    @JvmField val highlight: Long = Palette.Orange.value.toLong()
    @JvmField val HIGHLIGHT: Long = Palette.Orange.value.toLong()
    @JvmField val LabelText: Long = Palette.Ink.value.toLong()
    @JvmField val SecondaryText: Long = Palette.Slate.value.toLong()
    @JvmField val lineLabel: Long = Palette.Slate.value.toLong()
    @JvmField val suggestionText: Long = Palette.Slate.value.toLong()
    @JvmField val mutedText: Long = Palette.Muted.value.toLong()
    @JvmField val MUTED: Long = Palette.Muted.value.toLong()
    @JvmField val subtle: Long = Palette.Muted.value.toLong()
    @JvmField val good: Long = Palette.Green.value.toLong()
    @JvmField val warning: Long = Palette.Amber.value.toLong()
    @JvmField val chartColor: Long = Palette.Orange.value.toLong()
    @JvmField val contactAccent: Long = Palette.Orange.value.toLong()
    @JvmField val navSelectedColor: Long = Palette.BrandRed.value.toLong()
    @JvmField val scanButtonColor: Long = Palette.BrandRed.value.toLong()
}
