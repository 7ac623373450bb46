package vin

/** Forme comparable d'un VIN : majuscules, sans espaces ni tirets, I lu 1, O et Q lus 0. */
object VinNormalizer {
    fun normalize(vin: String?): String =
        vin.orEmpty().uppercase().filter { it.isLetterOrDigit() }.map {
            when (it) {
                'I' -> '1'
                'O', 'Q' -> '0'
                else -> it
            }
        }.joinToString("")
}

/** Une correction apportée au VIN saisi, par exemple « O → 0 ». */
fun formatVinCorrection(correction: Pair<Char, Char>): String = "${correction.first} \u2192 ${correction.second}"
