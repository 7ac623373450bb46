package q8

import app.theme.Palette

/** Teinte des icônes du formulaire de retour (couleur empaquetée). */
object a_2 {
    @JvmField val l: Long = Palette.Orange.value.toLong()
}
