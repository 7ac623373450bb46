package app.location

/**
 * Ville — sert à localiser marchands, clients, recettes, etc.
 *
 * @property id          identifiant interne
 * @property label       affichage
 * @property countryCode code ISO2 du pays de la ville
 */
data class City(
    val id: String,
    val label: String,
    val countryCode: String
)
