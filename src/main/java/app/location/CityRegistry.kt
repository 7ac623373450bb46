package app.location

// ─── Registre ────────────────────────────────────────────────────────────────

object CityRegistry {

    // ── Pays servis ──────────────────────────────────────────────────────────
    val countries: List<Country> = listOf(
        Country(
            "CG",
            "Congo (Brazzaville)",
            "242",
            9,
            CurrencyZone.FCFA,
            listOf(Currency.XAF),
            "Africa/Brazzaville"
        ),
        Country(
            "CD",
            "RD Congo (Kinshasa)",
            "243",
            9,
            CurrencyZone.DRC,
            listOf(Currency.CDF, Currency.USD),
            "Africa/Kinshasa"
        ),
        Country(
            "CM",
            "Cameroun",
            "237",
            9,
            CurrencyZone.FCFA,
            listOf(Currency.XAF),
            "Africa/Douala"
        ),
        Country(
            "GA",
            "Gabon",
            "241",
            8,
            CurrencyZone.FCFA,
            listOf(Currency.XAF),
            "Africa/Libreville"
        )
    )

    // ── Villes par pays ──────────────────────────────────────────────────────
    @JvmField val cities: List<City> = listOf(
        // Congo (Brazzaville)
        City("brazzaville",       "Brazzaville",        "CG"),
        City("pointe_noire",      "Pointe-Noire",       "CG"),
        City("dolisie",           "Dolisie",            "CG"),
        City("nkayi",             "Nkayi",              "CG"),
        City("ouesso",            "Ouesso",             "CG"),
        City("impfondo",          "Impfondo",           "CG"),

        // RD Congo (Kinshasa)
        City("kinshasa",          "Kinshasa",           "CD"),
        City("lubumbashi",        "Lubumbashi",         "CD"),
        City("goma",              "Goma",               "CD"),

        // Gabon
        City("libreville",        "Libreville",         "GA"),

        // Cameroun
        City("douala",            "Douala",             "CM"),
        City("yaounde",           "Yaoundé",            "CM")
    )

    /** Villes valides pour un pays (CG par défaut). */
    fun citiesInCountry(countryCode: String?): List<City> =
        cities.filter { it.countryCode == (countryCode ?: "CG") }

    /** Cherche une ville par son id. */
    fun findCity(id: String?): City? = cities.find { it.id == id }

    /** Cherche un pays par son code ISO. Défaut → premier pays de la liste (CG) si inconnu. */
    fun findCountry(code: String?): Country =
        countries.find { it.code == code } ?: countries.first()

    /** Libellé d'une ville ; retourne un fallback capitalisé si inconnue. */
    fun cityLabel(id: String?): String =
        findCity(id)?.label
            ?: id?.replace('_', ' ')?.replaceFirstChar { it.uppercase() }
            ?: "Brazzaville"
}
