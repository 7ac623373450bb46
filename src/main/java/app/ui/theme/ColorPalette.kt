package app.ui.theme

import app.theme.Palette

/** Couleurs des cartes d'entretien et de rapport (mêmes valeurs que [AppColors]). */
object ColorPalette {
    val Accent = Palette.Orange
    val textPrimary = Palette.Ink
    val textSecondary = Palette.Slate
}
