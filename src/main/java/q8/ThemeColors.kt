package q8

import app.theme.Palette

/** Couleurs du formulaire de véhicule, en couleurs empaquetées. */
object ThemeColors {
    @JvmField val accent: Long = Palette.Orange.value.toLong()
    @JvmField val textPrimary: Long = Palette.Ink.value.toLong()
    @JvmField val textSecondary: Long = Palette.Slate.value.toLong()
}
