package app.ui2

/** Motifs de texte partagés par les écrans. */
object TextPatterns {
    private val spaces = Regex("\\s+")

    /** Texte sans espaces en tête ni en fin, les suites d'espaces ramenées à une seule. */
    fun normalize(text: String): String = text.trim().replace(spaces, " ")
}
