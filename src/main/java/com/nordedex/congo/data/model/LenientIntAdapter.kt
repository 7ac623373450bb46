package com.nordedex.congo.data.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class LenientIntAdapter : TypeAdapter<Int>() {

    /**
     * Extrait un [Int] d'une chaîne qui n'est pas un entier JSON strict (p. ex. `"12"`,
     * `" 12 "`, `"1 234"`) ; tolère espaces et ponctuation de milliers. Une partie décimale
     * d'un ou deux chiffres (p. ex. `"12.5"`, `"12,00"`) est arrondie à l'entier le plus
     * proche. Retourne `null` quand aucun nombre n'est lisible. Ne lève jamais d'exception.
     */
    private fun parseLenientInt(s: String): Int? {
        // Only the first numeric run is used: "about 1 234 km" reads as "1 234".
        val match = Regex("""-?\d[\d\s.,]*""").find(s) ?: return null
        val cleaned = match.value
            .replace(" ", "")
            .replace("\u00A0", "")
            .trimEnd('.', ',')
        // Un ',' ou '.' suivi d'un à deux chiffres est une partie décimale, arrondie via
        // Math.round ; sinon les séparateurs sont des séparateurs de milliers.
        val decimalOnly = cleaned.matches(Regex("""^-?\d+[.,]\d{1,2}$"""))
        // "12,5" rounds to 13, while "1.234" has three digits after the separator and reads as
        // 1234.
        return if (decimalOnly) {
            cleaned.replace(',', '.').toDoubleOrNull()?.roundToIntOrNull()
        } else {
            // Parsing as a Long and clamping turns "99 999 999 999" into Int.MAX_VALUE instead of
            // null.
            cleaned.replace(Regex("[.,]"), "").toLongOrNull()
                ?.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong())
                ?.toInt()
        }
    }

    private fun Double.roundToIntOrNull(): Int? =
        if (isNaN() || isInfinite() || this > Int.MAX_VALUE || this < Int.MIN_VALUE) null
        else Math.round(this).toInt()

    override fun write(out: JsonWriter, value: Int?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Int? = when (reader.peek()) {
        // 2.7 reads as 3; a value outside the Int range gives null.
        JsonToken.NUMBER -> reader.nextDouble().roundToIntOrNull()
        JsonToken.STRING -> parseLenientInt(reader.nextString())
        // true reads as 1 and false as 0.
        JsonToken.BOOLEAN -> if (reader.nextBoolean()) 1 else 0
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        else -> {
            reader.skipValue()
            null
        }
    }
}
