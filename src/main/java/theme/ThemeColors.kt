package theme

import app.theme.Palette

/** Couleurs du catalogue d'entretien, en couleurs empaquetées. */
object ThemeColors {
    @JvmField val accent: Long = Palette.Orange.value.toLong()
}
