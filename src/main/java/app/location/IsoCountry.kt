package app.location

/**
 * Pays ISO reconnu : code, libellé et synonymes.
 */
data class IsoCountry(
    val code: String,
    val label: String,
    /** Synonymes du nom du pays */
    val aliases: List<String>
)
