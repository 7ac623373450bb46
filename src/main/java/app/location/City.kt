package app.location

/**
 * Ville — sert à localiser marchands, clients, recettes, etc.
 *
 * @property id          identifiant interne
 * @property label       affichage
 * @property countryCode code ISO2 du pays de la ville
 */
data class City(
    @JvmField val id: String,
    @JvmField val label: String,
    val countryCode: String
)
