package app.diagnostic.ui

/** Mise en forme de textes courts : un nombre entre un préfixe et un suffixe. */
object StringFormatter {
    /** Renvoie [prefix], puis [value], puis [suffix], par exemple « Kilométrage corrigé à 12500 km. ». */
    @JvmStatic
    fun withAffixes(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
