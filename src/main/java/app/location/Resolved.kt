package app.location

/** Pays résolu avec sa zone, sa devise et ses préférences. */
data class Resolved(
    /** Code ISO2 du pays */
    val isoCode: String,
    /** Label affichable du pays */
    val label: String,
    /** Zone monétaire / fiscale du pays */
    val zone: CurrencyZone,
    /** Devise principale du pays */
    val currency: Currency,
    /** Code BCP-47 de la langue */
    val languageTag: String,
    /** Pays servi — null si aucun */
    val servedCountry: Country?,
    /** Sauvegarde des données dans le cloud */
    val cloudStorage: Boolean
)
