package app.demo

/** Contenu de la démo « essayer sans compte » : codes défaut du scan et entretiens déjà faits. */
object DemoSeedConstants {
    /** Codes défaut du scan de démonstration. */
    val DTC_CODES = listOf("P0171", "P0420")

    /** Types d'entretien enregistrés pour le véhicule de démonstration. */
    val MAINTENANCE_TYPES = listOf("Vidange", "Filtre à air", "Pneus (rotation)")

    /** Moniteurs de disponibilité prêts, sur les neuf suivis. */
    fun im9ReadinessRatio(): String = "8/9"

    /** Kilométrage du dernier entretien de ce type. */
    fun mileageForService(type: String): Int = when (type) {
        "Vidange" -> 137000
        "Filtre à air" -> 127000
        else -> 132000
    }
}
