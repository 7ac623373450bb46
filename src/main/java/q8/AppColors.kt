package q8

import app.theme.Palette

/** Couleurs des écrans d'abonnement et de quota (mêmes valeurs que [ColorPalette]). */
object AppColors {
    val primary = Palette.BrandRed
    val accent = Palette.Orange
    val textPrimary = Palette.Ink
    val textSecondary = Palette.Slate
    val borderMuted = Palette.Line
    val screenBackground = Palette.Paper
    val gradientStart = Palette.Navy
    val gradientEnd = Palette.NavyLight
}
