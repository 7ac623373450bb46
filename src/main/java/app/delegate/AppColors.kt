package app.delegate

import app.theme.Palette

/** Couleurs du sélecteur de zone monétaire (mêmes valeurs que `app.theme.ColorPalette`). */
object AppColors {
    val TextPrimary = Palette.Ink
}
