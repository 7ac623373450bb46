@file:JvmName("IntelligenceGsonKt")

package com.nordedex.congo.data.model

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

/**
 * Convertit un texte de coût brut en [CostRange].
 *
 * Gère, en ordre de priorité :
 *  - une plage « min - max » (tiret, tiret demi-cadratin, tiret cadratin, « à », « a », « to »),
 *    ex. « 25 000 - 40 000 FCFA » ;
 *  - un montant unique, ex. « ~50 000 », « à partir de 30 000 » ;
 *  - une mention non chiffrée (« à confirmer », « variable ») → plage à 0, texte conservé ;
 *  - une chaîne vide / blanche → null.
 *
 * L'annotation entre parenthèses, sinon le texte restant hors devise (FCFA / XAF), sert de note.
 */
fun parseCostText(raw: String): CostRange? {
    val text = raw.trim()
    if (text.isEmpty()) return null

    // The first parenthesised group is taken as the note and blanked out, so digits inside it are
    // never read as amounts.
    val noteParen = Regex("""\(([^)]*)\)""").find(text)
    val note = noteParen?.groupValues?.get(1)?.trim()?.ifEmpty { null }
    val core = noteParen?.let { text.replace(it.value, " ") } ?: text

    // Both groups may carry trailing spaces or dots; toAmount strips them, so "25 000 - 40 000
    // FCFA" gives 25000 and 40000.
    val rangeMatch = Regex("""(\d[\d\s.]*)\s*(?:(?i:fcfa|xaf)\s*)?(?:-|–|—|à|a|to)\s*(\d[\d\s.]*)""").find(core)
    if (rangeMatch != null) {
        val a = toAmount(rangeMatch.groupValues[1])
        val b = toAmount(rangeMatch.groupValues[2])
        // Bounds are ordered, so a reversed "40 000 - 25 000" still yields min 25000, max 40000.
        return CostRange(
            minOf(a, b),
            maxOf(a, b),
            note,
        )
    }

    val singleMatch = Regex("""(\d[\d\s.]*)""").find(core)
    if (singleMatch != null) {
        val amount = toAmount(singleMatch.groupValues[1])
        // Without a parenthesised note, the leftover words become the note: "à partir de 30 000
        // FCFA" gives amount 30000 and note "à partir de".
        val literal = note ?: core
            .replace(singleMatch.value, " ")
            .replace(Regex("(?i)fcfa|xaf"), " ")
            .replace(Regex("\\s+"), " ")
            .trim()
            .ifEmpty { null }
        return CostRange(amount, amount, literal)
    }

    // With no digits at all, both bounds are 0 and the whole trimmed text is kept.
    return CostRange(0, 0, text)
}

/**
 * Lit un [Int] depuis un [JsonReader] de façon tolérante : une chaîne est lue comme un
 * montant, tout autre token non numérique dégrade en `0` au lieu de lever une exception.
 */
internal fun readIntLenient(reader: JsonReader): Int = when (reader.peek()) {
    JsonToken.NUMBER -> reader.nextInt()
    // Separators are removed before parsing, so "1 234" gives 1234 and "-5" gives 0.
    JsonToken.STRING -> toAmount(reader.nextString())
    else -> {
        // The value is consumed so the reader stays on the next token.
        reader.skipValue()
        0
    }
}

/**
 * Lit une chaîne depuis un [JsonReader] de façon tolérante : un nombre ou un booléen
 * est rendu en texte ; un token `null` ou un autre type (objet, tableau) donne `null`
 * sans lever d'exception.
 */
internal fun readStringOrNull(reader: JsonReader): String? = when (reader.peek()) {
    JsonToken.STRING -> reader.nextString()
    JsonToken.NUMBER -> reader.nextString()
    JsonToken.BOOLEAN -> reader.nextBoolean().toString()
    JsonToken.NULL -> {
        // The null token must be consumed, or the reader would stay on it.
        reader.nextNull()
        null
    }

    else -> {
        reader.skipValue()
        null
    }
}

/** Montant entier sans séparateurs (espaces, points, virgules) ; 0 si illisible ou négatif. */
private fun toAmount(s: String): Int =
    s.replace(Regex("[\\s.,]"), "").toIntOrNull()?.coerceAtLeast(0) ?: 0
