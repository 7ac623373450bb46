package app.location

/** Pays résolu avec sa zone, sa devise et ses préférences. */
data class ResolvedLocation(
    /** Code ISO2 du pays */
    val countryCode: String,
    /** Label affichable du pays */
    val label: String,
    /** Zone monétaire / fiscale du pays */
    val zone: CurrencyZone,
    /** Devise principale du pays */
    val currency: Currency,
    /** Code BCP-47 de la langue */
    val language: String,
    /** Pays servi — null si aucun */
    val regulation: Country?,
    /** Sauvegarde des données dans le cloud */
    val cloudStorage: Boolean
)
