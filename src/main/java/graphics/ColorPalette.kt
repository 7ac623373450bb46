package graphics

import app.theme.Palette

/** Couleurs des cartes de liste (mêmes valeurs que `app.theme.ColorPalette`). */
object ColorPalette {
    val cardContainer = Palette.White
}
