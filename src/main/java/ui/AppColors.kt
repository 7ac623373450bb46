package ui

import app.theme.Palette

/** Couleurs des écrans de sélection d'entretien et de choix de véhicule (mêmes valeurs que `app.theme.ColorPalette`). */
object AppColors {
    val Primary = Palette.BrandRed
    val Accent = Palette.Orange
    val TextPrimary = Palette.Ink
    val TextSecondary = Palette.Slate
    val Border = Palette.Line
    val Success = Palette.Green
    val Warning = Palette.Amber
}
