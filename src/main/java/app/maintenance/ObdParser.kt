/*
 * Turns raw ELM327 text replies into typed values without keeping any state between calls. Most
 * parsers first pass the reply through cleanResponse and then normalizeHex, find the
 * positive-reply marker with indexOf, and read fixed byte offsets after it, two hex characters per
 * byte. parseVoltage, parseOdometer and parseRpm skip cleanResponse and need the marker at the
 * very start of the reply. Failure is reported through return values such as null, 0, 0.0, an
 * empty list, NoDataResult, ParseError or VinNotFound rather than by throwing.
 */
package app.maintenance

import app.dtc.MonitorStatus
import app.dtc.Mode06TestResult
import app.dtc.ReadinessResult
import app.dtc.ReadinessStatus
import java.io.IOException

/**
 * Parsing des réponses ELM327 : capteurs, état de préparation des moniteurs OBD,
 * résultats Mode 06, VIN, identifiants de calibration et CVN.
 */
object ObdParser {

    /**
     * Normalise une réponse hexadécimale : convertit en majuscules et supprime tout ce qui n'est pas [0-9A-F].
     */
    fun normalizeHex(input: String): String = input.uppercase().replace(Regex("[^0-9A-F]"), "")

    /**
     * Nettoie une réponse OBD multi-lignes (numéros de trame, lignes d'état).
     * Si aucune ligne numérotée n'est trouvée, la réponse rognée est renvoyée telle quelle.
     */
    fun cleanResponse(raw: String): String {
        // A blank reply gives an empty string before any splitting.
        if (raw.isBlank()) return ""
        val cleaned = raw.trim().uppercase()
        var hasFrameNumbers = false
        // Splitting on runs of CR/LF, then trimming and dropping empty lines, removes blank lines
        // before the per-line checks run.
        val lines = cleaned.split(Regex("[\\r\\n]+"))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull line@{ line ->
                // Enlève le numéro de trame en tête (ex: "0: 490201...")
                val canMatch = Regex("^(\\d+):\\s*(.+)$").find(line)
                // A line such as "1: 47 31" keeps only the text after the colon. An unnumbered
                // line such as a "014" byte-count header falls through and is kept unless it is a
                // status line.
                if (canMatch != null) {
                    hasFrameNumbers = true
                    return@line canMatch.groupValues[2]
                }
                // Ignore les lignes d'état (SEARCHING..., OK, AT ...)
                if (line.contains("SEARCHING", ignoreCase = true) || line == "OK" || line.startsWith("AT ", ignoreCase = true)) {
                    return@line null
                }
                line
            }

        // The filtered lines are joined with spaces only when at least one line carried a frame
        // number. Otherwise the whole trimmed, uppercased reply is returned, status lines
        // included. Example: "0: 49 02 01 31\r1: 47 31" becomes "49 02 01 31 47 31".
        return if (hasFrameNumbers) lines.joinToString(" ") else cleaned
    }

    /**
     * Valide si la réponse indique une interface déconnectée ou absence de données.
     */
    fun isErrorResponse(raw: String): Boolean {
        // Each test is a substring match on the uppercased text, so a marker anywhere in a
        // multi-line reply flags the whole reply.
        val up = raw.uppercase()
        return up.contains("NO DATA") ||
                up.contains("UNABLE TO CONNECT") ||
                up.contains("UNABLE") ||
                up.contains("ERROR") ||
                up.contains("STOPPED") ||
                up.contains("CAN ERROR")
    }

    // ──────────────────────────────────────────────────────────────
    // MODE 01 INDICATEURS
    // ──────────────────────────────────────────────────────────────

    /**
     * Analyse la réponse 4142 (tension du module de commande), en volts.
     */
    fun parseVoltage(raw: String): Double {
        val hex = raw.uppercase().replace(Regex("[^0-9A-F]"), "")
        return if (hex.startsWith("4142") && hex.length >= 8) {
            val high = hex.substring(4, 6).toInt(16)
            val low = hex.substring(6, 8).toInt(16)
            // The value is two bytes, big-endian, in millivolts. "41 42 30 D4" gives 0x30D4 =
            // 12500, or 12.5 V. A reply without the 4142 prefix, or shorter than four bytes,
            // yields 0.0.
            val raw16 = (high * 256) + low
            raw16 / 1000.0
        } else 0.0
    }

    /**
     * Extrait une valeur numérique décimale d'une chaîne d'affichage.
     */
    fun parseNumericValue(raw: String): Double {
        // A decimal comma is turned into a dot first, so "12,5 V" is read as 12.5.
        val clean = raw.replace(',', '.')
        val regex = Regex("([0-9]+\\.?[0-9]*)")
        // Only the first run of digits, with an optional fraction, is taken. "1.2.3" gives 1.2,
        // and text with no digits gives 0.0.
        return regex.find(clean)?.groupValues?.get(1)?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Classification d'une réponse brute ELM327.
     */
    fun parseResponse(raw: String): ModelBase {
        // The order of the checks decides the class. Blank input gives NoDataResult(null), and any
        // error marker gives NoDataResult with the raw text, before the hex is inspected.
        if (raw.isBlank()) return NoDataResult(null)
        if (isErrorResponse(raw)) return NoDataResult(raw)

        val hex = normalizeHex(raw)
        
        // Réponse négative 7F 04 XX : XX est le code NRC
        val rejectMatch = Regex("7F04([0-9A-F]{2})").find(hex)
        // The search runs on the space-free hex, so "7F 04 22" becomes Rejected("22", raw). This
        // check comes before the 44 test because a reject such as 7F0444 also contains "44".
        if (rejectMatch != null) {
            val nrc = rejectMatch.groupValues[1]
            return Rejected(nrc, raw)
        }

        // 0x44 is the positive-reply byte for service 04 (0x04 + 0x40). It is accepted wherever it
        // appears in the hex.
        if (hex.contains("44")) {
            return Success(raw)
        }

        // A reply that is not blank, not an error, not a reject and has no "44" anywhere ends
        // here.
        return ParseError(raw)
    }

    // ──────────────────────────────────────────────────────────────
    // MODE 01 : READINESS & MODE 06
    // ──────────────────────────────────────────────────────────────

    /**
     * Analyse la réponse 0101 (Monitor Status).
     */
    fun parseMonitorStatus(s: String): ReadinessResult? {
        // The length guard needs the "4101" marker plus four data bytes, A to D, which is 12 hex
        // characters from idx.
        val clean = normalizeHex(cleanResponse(s))
        val idx = clean.indexOf("4101")
        if (idx < 0 || clean.length < idx + 12) return null

        val a = clean.substring(idx + 4, idx + 6).toInt(16)
        val b = clean.substring(idx + 6, idx + 8).toInt(16)
        val c = clean.substring(idx + 8, idx + 10).toInt(16)
        val d = clean.substring(idx + 10, idx + 12).toInt(16)

        // Byte A packs the MIL in bit 7 and the DTC count in bits 0–6. A = 0x83 gives milOn true
        // and dtcCount 3.
        val milOn = (a and 0x80) != 0
        val dtcCount = a and 0x7F

        val monitors = mutableListOf<MonitorStatus>()

        // In byte B, bits 0–2 mark availability and bits 4–6 mark incomplete tests. A monitor
        // whose availability bit is clear is NOT_SUPPORTED whatever its incomplete bit says.
        fun addFlagItem(id: String, name: String, avail: Int, reqFlag: Int) {
            val isReq = (b and reqFlag) != 0
            val status = if ((b and avail) == 0) ReadinessStatus.NOT_SUPPORTED
            else if (isReq) ReadinessStatus.NOT_READY else ReadinessStatus.READY
            monitors.add(MonitorStatus(id, name, status))
        }

        // Bytes C and D share one mask per monitor. C marks support and D marks a test not yet
        // complete. For example, C = 0x01 with D = 0x01 makes the catalyst NOT_READY.
        fun addTestItem(id: String, name: String, avail: Int, isNotReady: Int) {
            val supported = (c and avail) != 0
            val incomplete = (d and isNotReady) != 0
            val status = if (!supported) ReadinessStatus.NOT_SUPPORTED
            else if (incomplete) ReadinessStatus.NOT_READY else ReadinessStatus.READY
            monitors.add(MonitorStatus(id, name, status))
        }

        // The call order fixes the list order: the three monitors read from byte B, then the eight
        // read from C and D, eleven entries in all.
        addFlagItem("misfire", "Ratés d'allumage", 0x01, 0x10)
        addFlagItem("fuel", "Système carburant", 0x02, 0x20)
        addFlagItem("components", "Composants", 0x04, 0x40)

        addTestItem("catalyst", "Catalyseur", 0x01, 0x01)
        addTestItem("heated_catalyst", "Catalyseur chauffé", 0x02, 0x02)
        addTestItem("evap", "EVAP", 0x04, 0x04)
        addTestItem("secondary_air", "Air secondaire", 0x08, 0x08)
        addTestItem("ac_refrigerant", "Clim. réfrigérant", 0x10, 0x10)
        addTestItem("o2_sensor", "Sonde O2", 0x20, 0x20)
        addTestItem("o2_heater", "Chauffage sonde O2", 0x40, 0x40)
        addTestItem("egr", "EGR / VVT", 0x80, 0x80)

        return ReadinessResult(milOn, dtcCount, monitors)
    }

    /**
     * Analyse la réponse 0141 (état des moniteurs depuis l'effacement des codes).
     */
    fun parseReadinessItems(s: String): List<MonitorStatus>? {
        val clean = normalizeHex(cleanResponse(s))
        val idx = clean.indexOf("4141")
        if (idx < 0 || clean.length < idx + 12) return null

        // Reading starts at idx + 6, skipping the first data byte after "4141". The three bytes
        // that follow are read as continuous, supported and incomplete.
        val continuous = clean.substring(idx + 6, idx + 8).toInt(16)
        val supported = clean.substring(idx + 8, idx + 10).toInt(16)
        val incomplete = clean.substring(idx + 10, idx + 12).toInt(16)

        // The monitors read from the continuous byte pass that byte as both availByte and
        // flagByte, while the catalyst passes supported and incomplete. The "since_" prefix keeps
        // these ids distinct from the ones built by parseMonitorStatus.
        fun sinceClear(id: String, name: String, avail: Int, flag: Int, availByte: Int, flagByte: Int): MonitorStatus {
            val status = if ((avail and availByte) == 0) ReadinessStatus.NOT_SUPPORTED
            else if ((flagByte and flag) != 0) ReadinessStatus.NOT_READY else ReadinessStatus.READY
            return MonitorStatus("since_$id", "$name (depuis clear)", status)
        }

        // Only four monitors are built here, against eleven in parseMonitorStatus.
        return listOf(
            sinceClear("misfire", "Ratés", 0x01, 0x10, continuous, continuous),
            sinceClear("fuel", "Carburant", 0x02, 0x20, continuous, continuous),
            sinceClear("components", "Composants", 0x04, 0x40, continuous, continuous),
            sinceClear("catalyst", "Catalyseur", 0x01, 0x01, supported, incomplete)
        )
    }

    /**
     * Analyse les résultats de tests Mode 06 (trames de 6 octets, 40 au plus).
     */
    fun parseDtcFrames(s: String): List<Mode06TestResult> {
        val clean = normalizeHex(cleanResponse(s))
        // An empty cleaned reply gives an empty list, with no RAW entry.
        if (clean.isBlank()) return emptyList()
        
        var data = clean
        // Only a leading "46" is stripped. A 46 anywhere else stays part of the data.
        if (clean.startsWith("46")) data = clean.removePrefix("46")

        var i = 0
        val list = mutableListOf<Mode06TestResult>()
        // Each entry takes 12 hex characters: one byte of tid, one byte of cid, then four value
        // bytes kept as "0x"-prefixed hex. "46 01 0A 00 00 12 34" gives tid "01", cid "0A" and
        // value "0x00001234". Trailing characters short of 12 are dropped, and at most 40 entries
        // are built.
        while (i + 12 <= data.length && list.size < 40) {
            val tid = data.substring(i, i + 2)
            val cid = data.substring(i + 2, i + 4)
            val vh = data.substring(i + 4, i + 12)
            val vSigned = "0x$vh" 
            val frame = data.substring(i, i + 12)
            list.add(Mode06TestResult(tid, cid, vSigned, frame))
            i += 12
        }

        // If no full frame fits, a single RAW entry keeps the first 64 hex characters so the
        // caller still sees the data.
        if (list.isEmpty() && !clean.isBlank()) {
            list.add(Mode06TestResult("RAW", "—", clean.take(64), clean.take(64)))
        }
        return list
    }

    // ──────────────────────────────────────────────────────────────
    // MODE 09 : CALIBRATION & VIN
    // ──────────────────────────────────────────────────────────────

    @Throws(IOException::class)
    fun parseVin(raw: String): VinResult {
        // Error text returns VinNotFound before any hex is examined.
        if (isErrorResponse(raw)) return VinNotFound

        val clean = normalizeHex(cleanResponse(raw))
        val idx = clean.indexOf("4902")
        if (idx < 0) return VinNotFound

        // A "01" right after "4902" is treated as a count byte and skipped. Any other pair is read
        // as VIN data.
        val dataStartIdx = if (clean.length >= idx + 6 && clean[idx + 4].toString() + clean[idx + 5] == "01") {
            idx + 6
        } else {
            idx + 4
        }

        var dataPayload = clean.substring(dataStartIdx)
        val chars = StringBuilder()
        val octets = dataPayload.chunked(2)
        // Each byte pair is decoded as a character, and 00 padding bytes are skipped. An odd
        // trailing hex digit is ignored.
        for (octet in octets) {
            if (octet.length == 2) {
                val code = octet.toIntOrNull(16)
                if (code != null && code != 0) {
                    chars.append(code.toChar())
                }
            }
        }

        // Only letters and digits are kept, and the result must be exactly 17 characters. Any
        // other length gives VinNotFound.
        val vin = chars.toString().filter { c -> c.isLetterOrDigit() }
        return if (vin.length == 17) {
            VinSuccess(vin)
        } else {
            VinNotFound
        }
    }

    fun parseCalibrationId(s: String): String? {
        val clean = normalizeHex(cleanResponse(s))
        val prefix = "4904".uppercase()
        val idx = clean.indexOf(prefix)
        if (idx < 0) return null

        var dataStartIdx = idx + prefix.length
        if (clean.length >= dataStartIdx + 2) {
            val possibleCnt = clean.substring(dataStartIdx, dataStartIdx + 2)
            // A first byte from 01 to 04 is taken as a count and skipped. Any other first byte,
            // such as 0x31, is kept as text.
            if (possibleCnt == "01" || possibleCnt.toIntOrNull(16) in 1..4) {
                dataStartIdx += 2
            }
        }

        val dataPayload = clean.substring(dataStartIdx)
        val chars = StringBuilder()
        val octets = dataPayload.chunked(2)
        for (octet in octets) {
            if (octet.length == 2) {
                val code = octet.toIntOrNull(16)
                // Only printable ASCII from 0x20 to 0x7E is kept, so padding and control bytes
                // vanish.
                if (code != null && code != 0x00 && code in 0x20..0x7E) {
                    chars.append(code.toChar())
                }
            }
        }

        val result = chars.toString().trim()
        // After trimming, fewer than four characters yields null.
        return if (result.length >= 4) result else null
    }

    fun parseCvn(s: String): String? {
        val clean = normalizeHex(cleanResponse(s))
        val idx = clean.indexOf("4906")
        // The guard requires "4906" plus at least four more bytes of hex.
        if (idx < 0 || clean.length < idx + 12) return null

        var dataStartIdx = idx + 4
        if (clean.length >= dataStartIdx + 2) {
            val possibleCnt = clean.substring(dataStartIdx, dataStartIdx + 2)
            if (possibleCnt == "01") dataStartIdx += 2
        }

        val payload = clean.substring(dataStartIdx)

        // The CVN is returned as hex text, not decoded into characters. "49 06 01 A1 B2 C3 D4"
        // gives "A1B2C3D4".
        val cvn = payload.take(8)
        return if (cvn.length == 8 || cvn.length >= 4) cvn else null
    }

    /**
     * Extrait l'odomètre de la réponse 41A6.
     */
    fun parseOdometer(response: String): Int? {
        // There is no cleanResponse here, so a frame-number prefix or a leading echo makes
        // startsWith fail and gives null.
        val clean = normalizeHex(response)
        if (!clean.startsWith("41A6") || clean.length < 12) return null

        // The four bytes are combined big-endian into a Long, so a high bit set in the first byte
        // cannot turn the value negative.
        val val32 = (clean.substring(4, 6).toInt(16).toLong() shl 24) or
                (clean.substring(6, 8).toInt(16).toLong() shl 16) or
                (clean.substring(8, 10).toInt(16).toLong() shl 8) or
                (clean.substring(10, 12).toInt(16).toLong())

        // Example: "41 A6 00 01 86 A0" is 100000, returned as 10000. A raw 200,000,000
        // (0x0BEBC200) gives 20,000,000, which is clamped to 2,000,000.
        if (val32 <= 0) return null
        return when {
            val32 in 1..20_000_000 -> (val32 / 10).toInt()
            // The raw value is in tenths of a kilometre, and results above 2,000,000 km are
            // clamped. For example, 0x00BC614E = 12,345,678 gives 1,234,567.
            val32 > 20_000_000 -> (val32 / 10).toInt().coerceIn(1, 2_000_000)
            else -> null
        }
    }

    /**
     * Extrait le régime moteur (tr/min) de la réponse 410C.
     */
    fun parseRpm(response: String): Int {
        val clean = normalizeHex(response)
        // Any other prefix, or fewer than two data bytes, returns 0, the same value an engine at
        // rest would give.
        if (!clean.startsWith("410C") || clean.length < 8) return 0
        
        val aByte = clean.substring(4, 6).toIntOrNull(16) ?: 0
        val bByte = clean.substring(6, 8).toIntOrNull(16) ?: 0
        // The value is computed as (A·256 + B)/4 with integer division. "41 0C 1A F8" is 6904,
        // giving 1726 rpm.
        return ((aByte * 256) + bByte) / 4
    }

}
