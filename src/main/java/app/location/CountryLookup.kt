/*
 * Keeps a fixed list of ISO countries with French labels and optional aliases, and builds a
 * code-keyed map from it once, when the object initializes. countryLabel uppercases its input
 * before reading that map, so "ci" gives "Côte d'Ivoire", while a null or unknown code gives "—".
 * normalizeName reduces free text to a comparable form: trim, NFD decomposition, removal of
 * combining marks, lowercasing, removal of every character outside a-z, 0-9 and space, then
 * collapsing whitespace. For example, " Côte d'Ivoire " becomes "Cote d'Ivoire", then "cote
 * d'ivoire", then "cote divoire", which equals that entry's alias.
 */
package app.location

import java.text.Normalizer

/** Registre statique — couvre Afrique + grands pays diaspora. */
object CountryLookup {

    /**
     * This list must stay declared above countriesByCode, because property initializers run in
     * source order and the map reads this list when it is built. associateBy keeps the last entry
     * for a repeated key, so a duplicated code would hide the earlier country. Aliases are already
     * in the lowercase, unaccented, punctuation-free form that normalizeName produces, while
     * labels keep their accents. To match a label, normalize it first: "Égypte" becomes "egypte",
     * which is also listed as an alias. Passing emptyList() positionally is the same as passing an
     * empty aliases argument.
     */
    val countries: List<IsoCountry> = listOf(
        // ── Afrique de l'Ouest et centrale ────────────────────────────────────
        IsoCountry("BJ", "Bénin", emptyList()),
        IsoCountry("BF", "Burkina Faso", aliases = listOf("burkina")),
        IsoCountry("CI", "Côte d'Ivoire", aliases = listOf("cote divoire", "ivory coast", "rci")),
        IsoCountry("GW", "Guinée-Bissau", emptyList()),
        IsoCountry("ML", "Mali", emptyList()),
        IsoCountry("NE", "Niger", emptyList()),
        IsoCountry("SN", "Sénégal", aliases = listOf("senegal")),
        IsoCountry("TG", "Togo", emptyList()),
        IsoCountry("TD", "Tchad", aliases = listOf("chad")),
        IsoCountry("CF", "République centrafricaine", aliases = listOf("centrafrique", "rca")),
        IsoCountry("GQ", "Guinée équatoriale", aliases = listOf("guinee equatoriale")),

        // ── Afrique de l'Ouest (autres) ───────────────────────────────────────
        IsoCountry("GH", "Ghana", emptyList()),
        IsoCountry("GN", "Guinée", aliases = listOf("guinee conakry")),
        IsoCountry("LR", "Liberia", emptyList()),
        IsoCountry("SL", "Sierra Leone", emptyList()),
        IsoCountry("MR", "Mauritanie", emptyList()),
        IsoCountry("GM", "Gambie", emptyList()),
        IsoCountry("CV", "Cap-Vert", aliases = listOf("cabo verde")),
        IsoCountry("ST", "Sao Tomé-et-Principe", emptyList()),

        // ── Afrique centrale ──────────────────────────────────────────────────
        IsoCountry("AO", "Angola", emptyList()),
        IsoCountry("BI", "Burundi", emptyList()),
        IsoCountry("RW", "Rwanda", emptyList()),

        // ── Afrique de l'Est ──────────────────────────────────────────────────
        IsoCountry("UG", "Ouganda", aliases = listOf("uganda")),
        IsoCountry("KE", "Kenya", emptyList()),
        IsoCountry("TZ", "Tanzanie", aliases = listOf("tanzania")),
        IsoCountry("ZM", "Zambie", aliases = listOf("zambia")),
        IsoCountry("ZW", "Zimbabwe", emptyList()),
        IsoCountry("MZ", "Mozambique", emptyList()),
        IsoCountry("MW", "Malawi", emptyList()),

        // ── Afrique australe ──────────────────────────────────────────────────
        IsoCountry("ZA", "Afrique du Sud", aliases = listOf("south africa", "rsa")),
        IsoCountry("BW", "Botswana", emptyList()),
        IsoCountry("NA", "Namibie", aliases = listOf("namibia")),
        IsoCountry("MG", "Madagascar", emptyList()),
        IsoCountry("MU", "Maurice", aliases = listOf("mauritius", "ile maurice")),

        // ── Corne de l'Afrique et Afrique du Nord ─────────────────────────────
        IsoCountry("ET", "Éthiopie", aliases = listOf("ethiopie", "ethiopia")),
        IsoCountry("DJ", "Djibouti", emptyList()),
        IsoCountry("SO", "Somalie", aliases = listOf("somalia")),
        IsoCountry("SD", "Soudan", aliases = listOf("sudan")),
        IsoCountry("SS", "Soudan du Sud", aliases = listOf("south sudan")),
        IsoCountry("MA", "Maroc", aliases = listOf("morocco")),
        IsoCountry("DZ", "Algérie", aliases = listOf("algerie", "algeria")),
        IsoCountry("TN", "Tunisie", aliases = listOf("tunisia")),
        IsoCountry("LY", "Libye", aliases = listOf("libya")),
        IsoCountry("EG", "Égypte", aliases = listOf("egypte", "egypt")),

        // ── Diaspora majeure ──────────────────────────────────────────────────
        IsoCountry("FR", "France", emptyList()),
        IsoCountry("BE", "Belgique", aliases = listOf("belgium")),
        IsoCountry("CA", "Canada", emptyList()),
        IsoCountry("US", "États-Unis", aliases = listOf("etats unis", "usa", "united states")),
        IsoCountry("GB", "Royaume-Uni", aliases = listOf("uk", "united kingdom", "angleterre")),
        IsoCountry("CH", "Suisse", aliases = listOf("switzerland")),
        IsoCountry("PT", "Portugal", emptyList()),

        // ── Partenaires économiques ───────────────────────────────────────────
        IsoCountry("CN", "Chine", aliases = listOf("china")),
        IsoCountry("AE", "Émirats arabes unis", aliases = listOf("emirats", "uae", "dubai")),
        IsoCountry("TR", "Turquie", aliases = listOf("turkey", "turkiye")),
        IsoCountry("IN", "Inde", aliases = listOf("india"))
    )

    /** Lookup par code ISO O(1). */
    val countriesByCode: Map<String, IsoCountry> =
        countries.associateBy { it.code }

    /** Label d'un pays par son code (insensible à la casse) ; "—" si inconnu ou null. */
    fun countryLabel(code: String?): String =
        code?.uppercase()?.let { countriesByCode[it]?.label } ?: "—"

    /** Normalise pour comparaison : minuscules + sans accents + sans ponctuation. */
    fun normalizeName(s: String): String =
        Normalizer.normalize(s.trim(), Normalizer.Form.NFD)
            .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
            .lowercase()
            .replace(Regex("[^a-z0-9 ]"), "")
            .replace(Regex("\\s+"), " ")
            .trim()
}
