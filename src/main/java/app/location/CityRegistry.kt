package app.location

// ─── Registre ────────────────────────────────────────────────────────────────

object CityRegistry {

    // ── Pays servis ──────────────────────────────────────────────────────────
    val countries: List<Country> = listOf(
        Country(
            code           = "CG",
            label          = "Congo (Brazzaville)",
            dialCode       = "242",
            localLength    = 9,
            zone           = CurrencyZone.FCFA,
            wantedCurrencies = listOf(Currency.XAF),
            timezone       = "Africa/Brazzaville"
        ),
        Country(
            code           = "CD",
            label          = "RD Congo (Kinshasa)",
            dialCode       = "243",
            localLength    = 9,
            zone           = CurrencyZone.DRC,
            wantedCurrencies = listOf(Currency.CDF, Currency.USD),
            timezone       = "Africa/Kinshasa"
        ),
        Country(
            code           = "CM",
            label          = "Cameroun",
            dialCode       = "237",
            localLength    = 9,
            zone           = CurrencyZone.FCFA,
            wantedCurrencies = listOf(Currency.XAF),
            timezone       = "Africa/Douala"
        ),
        Country(
            code           = "GA",
            label          = "Gabon",
            dialCode       = "241",
            localLength    = 8,
            zone           = CurrencyZone.FCFA,
            wantedCurrencies = listOf(Currency.XAF),
            timezone       = "Africa/Libreville"
        )
    )

    // ── Villes par pays ──────────────────────────────────────────────────────
    val cities: List<City> = listOf(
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

    /** Cherche un pays par son code ISO. Défaut → dernier pays de la liste si inconnu. */
    fun findCountry(code: String?): Country =
        countries.find { it.code == code } ?: countries.last()

    /** Libellé d'une ville ; retourne un fallback capitalisé si inconnue. */
    fun cityLabel(id: String?): String =
        findCity(id)?.label
            ?: id?.replace('_', ' ')?.replaceFirstChar { it.uppercase() }
            ?: "Brazzaville"
}
