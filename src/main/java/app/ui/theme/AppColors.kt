package app.ui.theme

import app.theme.Palette

/**
 * Couleurs des écrans de scan et de résultats (mêmes valeurs que `app.theme.ColorPalette`).
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object AppColors {
    val Primary = Palette.BrandRed
    val Secondary = Palette.Blue
    @get:JvmName("Accent") val Accent = Palette.Orange
    val accent = Palette.Orange
    @get:JvmName("TextPrimary") val TextPrimary = Palette.Ink
    val textPrimary = Palette.Ink
    val TextSecondary = Palette.Slate
    @get:JvmName("TextMuted") val TextMuted = Palette.Muted
    val textMuted = Palette.Muted
    val StatusLive = Palette.LiveGreen
    val StatusError = Palette.ErrorRed
    val HeaderGradientStart = Palette.Navy
    val HeaderGradientEnd = Palette.NavyLight
}
