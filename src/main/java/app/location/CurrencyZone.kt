package app.location

/**
 * Zone monétaire d'un pays. [code] est la valeur enregistrée dans `referenceZone` ;
 * [key] est la forme minuscule envoyée au serveur.
 */
enum class CurrencyZone(val code: String) {
    FCFA("FCFA"),
    CDF("CDF"),
    NGN("NGN");

    val label: String get() = code
    val key: String get() = code.lowercase()

    companion object {
        /** La zone de la RD Congo est celle du franc congolais. */
        val DRC: CurrencyZone = CDF
        val all: List<CurrencyZone> = entries
    }
}
