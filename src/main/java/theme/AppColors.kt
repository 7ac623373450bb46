package theme

import app.theme.Palette

/**
 * Couleurs des écrans de certification, d'authentification et de publicité (mêmes valeurs que [ColorPalette]).
 * Les membres en `Long` sont les couleurs empaquetées (`Color.value`) que seul lit le code abaissé.
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object AppColors {
    @get:JvmName("Accent") val Accent = Palette.Orange
    val accent = Palette.Orange
    val Primary = Palette.BrandRed
    @get:JvmName("TextPrimary") val TextPrimary = Palette.Ink
    @get:JvmName("TextSecondary") val TextSecondary = Palette.Slate
    val textPrimary = Palette.Ink
    val textSecondary = Palette.Slate
    val title = Palette.Ink
    val muted = Palette.Muted
    val gradientTop = Palette.Navy
    val gradientBottom = Palette.NavyLight
    val background = Palette.White

    @JvmField val accentOrange: Long = Palette.Orange.value.toLong()
    @JvmField val textMuted: Long = Palette.Muted.value.toLong()
}
