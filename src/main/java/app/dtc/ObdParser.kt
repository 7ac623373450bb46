package app.dtc

/**
 * OBD-II adapter response parsing helpers.
 */
internal object ObdParser {

    val PROTOCOL_LETTERS = charArrayOf('P', 'C', 'B', 'U')

    val ERROR_MARKERS = listOf(
        "NO DATA", "UNABLE TO CONNECT", "BUS INIT", "CAN ERROR",
        "TIMEOUT", "STOPPED", "ERROR", "?",
    )

    /** Strips a raw adapter response down to uppercase hex digits. */
    fun normalizeHex(raw: String): String = raw.uppercase().replace(Regex("[^0-9A-F]"), "")

    /** Case-sensitive scan for [pattern] stepping 2 (one response byte). */
    fun indexOfPattern(data: String, pattern: String): Int? {
        var index = 0
        while (index + pattern.length <= data.length) {
            if (data.startsWith(pattern, index)) return index
            // Stepping by 2 keeps matches on byte boundaries, so in "A7F0" the "7F" that straddles
            // two bytes is not found.
            index += 2
        }
        return null
    }

    /** True when the adapter response is missing, blank, a known error or too short. */
    fun isErrorResponse(raw: String?): Boolean {
        if (raw.isNullOrBlank()) return true
        val upper = raw.uppercase()
        // The "?" marker makes any response containing a question mark an error.
        if (ERROR_MARKERS.any { upper.contains(it) }) return true
        val normalized = normalizeHex(raw)
        // A usable response carries at least two bytes.
        return normalized.length < 4
    }

    /**
     * Finds the first "7F" on a byte boundary of the normalized response and
     * returns the byte two positions after it (the negative response code),
     * or null when there is none.
     */
    fun extractDataBytes(raw: String?): String? {
        val normalized = normalizeHex(raw ?: "")
        val sid7F = indexOfPattern(normalized, "7F") ?: return null
        // Six hex chars are needed from the match: "7F", the service byte, then the code byte that
        // is returned.
        return if (normalized.length >= sid7F + 6) normalized.substring(sid7F + 4, sid7F + 6) else null
    }

    /**
     * Parses DTC entries out of [dataBytes], one entry every [strideBytes] hex
     * chars, stopping at an unparseable or all-zero entry.
     * @param occurrenceOffset hex-char offset of the occurrence byte within each
     *   entry, or null when entries carry none.
     */
    fun parseDtcs(dataBytes: String, strideBytes: Int, occurrenceOffset: Int?): ArrayList<EcuDtc> {
        val out = arrayListOf<EcuDtc>()
        var index = 0
        // strideBytes counts hex chars. It must be at least 4 and cover occurrenceOffset + 2, or
        // the substrings below run past the end.
        while (index + strideBytes <= dataBytes.length) {
            val hi = dataBytes.substring(index, index + 2).toIntOrNull(16)
            val lo = dataBytes.substring(index + 2, index + 4).toIntOrNull(16)
            if (hi == null || lo == null) break

            // Padding sentinel: (0,0).
            if (hi == 0 && lo == 0) break

            val occurrences = if (occurrenceOffset != null) {
                // An unparseable occurrence byte counts as 0 and does not stop the scan.
                dataBytes.substring(index + occurrenceOffset, index + occurrenceOffset + 2).toIntOrNull(16) ?: 0
            } else 0

            val code = buildString {
                // The top two bits of hi pick the letter, the next two give a digit from 0 to 3,
                // and three nibbles follow. For example, hi=0x01 and lo=0x33 give "P0133".
                append(PROTOCOL_LETTERS[(hi shr 6) and 0x03])
                append(((hi shr 4) and 0x03))
                append("0123456789ABCDEF"[hi and 0x0F])
                append("0123456789ABCDEF"[(lo shr 4) and 0x0F])
                append("0123456789ABCDEF"[lo and 0x0F])
            }
            out += EcuDtc(code, String.format("0x%02X%02X", hi, lo), occurrences)
            index += strideBytes
        }
        return out
    }

    /**
     * Réponse UDS 19 02 : "59 02", le masque de disponibilité, puis des entrées de 4 octets
     * (code sur 3 octets, octet d'état).
     */
    fun parseUdsResponse(raw: String): List<EcuDtc> {
        val data = normalizeHex(raw)
        val start = indexOfPattern(data, "5902") ?: return emptyList()
        return parseDtcs(data.drop(start + 6), 8, 6)
    }

    /** Réponse KWP 18 : "58", le nombre de codes, puis des entrées de 3 octets (code, état). */
    fun parseKwpResponse(raw: String): List<EcuDtc> {
        val data = normalizeHex(raw)
        val start = indexOfPattern(data, "58") ?: return emptyList()
        return parseDtcs(data.drop(start + 4), 6, 4)
    }

    /**
     * Réponse mode 03, 07 ou 0A : "43", "47" ou "4A", puis des codes de 2 octets. En CAN, un octet
     * de nombre de codes suit le service : il se reconnaît à la longueur impaire en octets.
     */
    fun parseMode03Response(raw: String): List<EcuDtc> {
        val data = normalizeHex(raw)
        val start = listOf("43", "47", "4A").mapNotNull { indexOfPattern(data, it) }.minOrNull()
            ?: return emptyList()
        val payload = data.drop(start + 2)
        return parseDtcs(if (payload.length % 4 == 2) payload.drop(2) else payload, 4, null)
    }
}
