package app.vehicle2

import app.theme.Palette

/** Couleurs propres aux écrans du véhicule, en valeur de couleur empaquetée pour les appels Java. */
object VehicleColors {
    /** Orange d'accent de l'icône du sac (ajout d'un véhicule). */
    @JvmField val accent: Long = Palette.Orange.value.toLong()
}
