package app.vin2

import java.util.Calendar

/**
 * Decodes the model year from a VIN.
 */
object VinDecoder {

    /**
     * Resolves the VIN model-year character (position 10) to a four-digit year: the latest
     * year of its 30-year cycle that is not later than next year.
     * Returns null for a VIN shorter than 10 characters or an unknown character (such as I, O, Q, U, Z or 0).
     */
    fun modelYearFromVin(vin: String): Int? {
        // The upper bound is next year, so a model year one ahead of the calendar is accepted.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val maxYear = currentYear + 1
        // Normalization runs first, so the length check and lookup see the corrected VIN.
        val normalizedVin = VinValidator.normalize(vin)
        if (normalizedVin.length < 10) return null
        // Index 9 is the tenth character.
        val c = normalizedVin[9]
        if (c in '1'..'9') {
            // Digits start at 2001–2009. Each step adds 30, and the last value not past maxYear
            // wins.
            return generateSequence(2000 + (c - '0')) { it + 30 }
                .takeWhile { it <= maxYear }
                .lastOrNull()
        }
        val baseYear = yearCodes[c] ?: return null
        return generateSequence(baseYear) { it + 30 }
            .takeWhile { it <= maxYear }
            .lastOrNull()
    }

    private val yearCodes: Map<Char, Int> = mapOf(
        'A' to 1980, 'B' to 1981, 'C' to 1982, 'D' to 1983, 'E' to 1984,
        'F' to 1985, 'G' to 1986, 'H' to 1987, 'J' to 1988, 'K' to 1989,
        'L' to 1990, 'M' to 1991, 'N' to 1992, 'P' to 1993, 'R' to 1994,
        'S' to 1995, 'T' to 1996, 'V' to 1997, 'W' to 1998, 'X' to 1999, 'Y' to 2000
    )
}
