package app.quote

import java.text.Normalizer
import java.util.Locale

/**
 * Normalisation de texte pour l'extraction de mots-cles.
 */
object TextNormalizer {

    // Mots vides ignores dans l'extraction de mots-cles.
    val STOP_WORDS = setOf(
        "le", "la", "les", "de", "du", "des", "un", "une", "et", "a", "au", "aux",
        "pour", "avec", "sur", "sans", "remplacement", "remplacer", "changement",
        "changer", "pose", "montage", "fourniture", "kit", "complete", "complet",
        "neuf", "origine", "occasion", "avant", "arriere", "vehicule", "voiture",
        "piece", "pieces",
    )

    /**
     * Blank input returns "" before any regex work.
     */
    fun normalize(text: String): String {
        if (text.isBlank()) return ""
        // Lowercasing follows the default locale. NFD splits "é" into "e" plus a combining mark,
        // which \p{M} then removes.
        var s = text.lowercase(Locale.getDefault())
            // Retire les accents.
            .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
            .replace("\\p{M}".toRegex(), "")
        // Pluriel vers singulier pour les mots simples courants ("eaux" -> "eau", "roues" -> "roue").
        s = s.replace("\\b(eaux)\\b".toRegex(), "eau")
            .replace("\\b(roues|filtres|plaquettes|disques|bougies|amortisseurs|biellettes)\\b".toRegex()) { it.value.dropLast(1) }
        // Mots-nombres francais -> chiffres.
        NUMBER_WORDS.forEach { (word, digit) ->
            s = s.replace("\\b$word\\b".toRegex(), digit)
        }
        // Runs of whitespace collapse to one space. For example, " Deux  Plaquettes Arrière" gives
        // " 2 plaquette arriere", and extractKeywords drops the leading empty token.
        return s.split("\\s+".toRegex()).joinToString(" ")
    }

    /** Mots porteurs de sens (au moins 2 caracteres, hors mots vides). */
    fun extractKeywords(text: String): Set<String> =
        normalize(text).split(" ")
            .filter { it.length >= 2 && it !in STOP_WORDS }
            .toSet()

    /**
     * These replacements run before the stop-word filter. So "un", "une" and "neuf" become digits
     * of length 1 and are dropped, while "dix" becomes "10" and is kept.
     */
    val NUMBER_WORDS = mapOf(
        "un" to "1", "une" to "1", "deux" to "2", "trois" to "3", "quatre" to "4",
        "cinq" to "5", "six" to "6", "sept" to "7", "huit" to "8", "neuf" to "9", "dix" to "10",
    )
}
