package app.vin2

import java.util.Locale

object VinValidator {
    /**
     * Input is normalized first, so spaces and separators never make a VIN invalid, but I, O and Q
     * still fail the pattern.
     */
    fun isValid(vin: String): Boolean {
        val n = normalize(vin)
        return n.length == 17 && vinPattern.matches(n)
    }

    fun normalize(input: String): String =
        input.trim().uppercase(Locale.ROOT).replace(Regex("[^A-Z0-9]"), "")

    /**
     * Unlike normalize, this keeps any Unicode letter or digit, cuts to 17 characters and never
     * checks length. For example, "io-1" gives "101".
     */
    fun parse(raw: String): Normalized {
        val cleaned = buildString {
            for (c in raw.uppercase(Locale.ROOT)) {
                if (c.isLetterOrDigit()) append(c)
            }
        }.take(17)

        // Each ambiguous letter that was found, with the digit it was replaced by
        val changed = LinkedHashMap<Char, Char>()
        val out = buildString(cleaned.length) {
            for (c in cleaned) {
                val m = ambiguousCharMap[c]
                if (m != null) {
                    // A repeated letter keeps one entry, in order of first appearance.
                    changed[c] = m
                    append(m)
                } else append(c)
            }
        }
        return Normalized(out, changed.toList())
    }

    val vinPattern = Regex("^[A-HJ-NPR-Z0-9]{17}$")

    // Numeric value of each character allowed in a VIN
    val charValues = mapOf(
        'A' to 1, 'B' to 2, 'C' to 3, 'D' to 4, 'E' to 5, 'F' to 6, 'G' to 7, 'H' to 8,
        'J' to 1, 'K' to 2, 'L' to 3, 'M' to 4, 'N' to 5, 'P' to 7, 'R' to 9,
        'S' to 2, 'T' to 3, 'U' to 4, 'V' to 5, 'W' to 6, 'X' to 7, 'Y' to 8, 'Z' to 9,
        '0' to 0, '1' to 1, '2' to 2, '3' to 3, '4' to 4, '5' to 5, '6' to 6, '7' to 7, '8' to 8, '9' to 9
    )

    // Letters not allowed in a VIN, mapped to the digit they are usually mistaken for
    val ambiguousCharMap = mapOf('I' to '1', 'O' to '0', 'Q' to '0')
}
