// Device stand-in: an ELM327-type Bluetooth OBD-II adapter plugged into a vehicle (no adapter nor
// vehicle is here). It answers the AT and OBD-II commands the app sends, as an ELM327 prints them
// (echo, CAN frames, ISO-TP multi-frame replies, "NO DATA", the ">" prompt), from a vehicle state:
// VIN, stored (by ECU header), pending and permanent codes, freeze frame, PID values, odometer,
// readiness monitors and Mode 06 results. A run names the state as a JSON file (fromJson, README
// "The start"); a test sets it in code. The Bluetooth link itself is Android's part: the start and
// the tests hand reply() the bytes the app writes over Robolectric's Bluetooth shadows.
package elm327

import com.google.gson.Gson
import com.google.gson.JsonObject

class Elm327StandIn(
    var ati: String = "ELM327 v2.1",
    var vin: String = "VF1RFB00123456789",
    /** Stored codes by ECU request header ("7E0" is the engine). */
    val codes: MutableMap<String, MutableList<String>> = mutableMapOf("7E0" to mutableListOf()),
    val pending: MutableList<String> = mutableListOf(),
    /** Raw replies by command ("010C" to "41 0C 1A F8"), over what the state below answers. */
    val pids: MutableMap<String, String> = mutableMapOf(),
) {
    /** The name the adapter shows in Bluetooth lists. */
    var name = "OBDII"
    /** Also advertised over BLE, where the app scans for one. */
    var ble = false
    var ignitionOn = true
    /** The phone's Bluetooth, kept with the state a run names: off shows the app's Bluetooth-off state. */
    var bluetoothOn = true
    /** Permanent codes (mode 0A): a clear does not erase them. */
    val permanent = mutableListOf<String>()
    /** Freeze frame 0: the code that froze it and the values then (rpm, speed, coolant, throttle). */
    var freezeCode: String? = null
    val freeze = mutableMapOf<String, Double>()
    /** Live values by name: rpm, speed, coolant, throttle, load, intake, voltage. */
    val live = mutableMapOf<String, Double>()
    var odometerKm: Long? = null
    /** Readiness monitors not complete yet, by the app's ids (misfire, fuel, components, catalyst, evap, o2_sensor, o2_heater, egr). */
    val notReady = mutableSetOf<String>()
    /** Mode 06 results: test id, component id, value. */
    val mode06 = mutableListOf<Triple<Int, Int, Long>>()
    var calibrationId: String? = null
    var cvn: String? = null
    /** The negative reply code of a refused clear ("22": conditions not correct), or null. */
    var clearRefusal: String? = null
    /** A clear is acknowledged but the faults come straight back (the codes stay). */
    var codesReturn = false
    /** Commands answered late: "SEARCHING..." once the delay has passed, the answer after another. */
    val slow = mutableMapOf<String, Long>()
    val received = mutableListOf<String>()
    private var echo = true
    private var header = "7E0"

    fun answer(raw: String): String {
        val cmd = raw.uppercase().replace(" ", "")
        received += cmd
        return when {
            // An adapter's own reply to an AT command it does not know (« ? ») comes from pids too.
            cmd.startsWith("AT") && cmd in pids -> pids.getValue(cmd)
            cmd == "ATZ" -> { echo = true; header = "7E0"; ati }
            cmd == "ATE0" -> { echo = false; "OK" }
            cmd == "ATI" -> ati
            cmd == "AT@1" -> "OBDII to RS232 Interpreter"
            cmd == "ATRV" -> "%.1fV".format(java.util.Locale.US, live["voltage"] ?: 12.6)
            cmd == "ATDPN" -> "A6"
            cmd.startsWith("ATSH") -> { header = cmd.removePrefix("ATSH").let { if (it == "7DF") "7E0" else it }; "OK" }
            cmd.startsWith("AT") -> "OK"
            !ignitionOn -> "UNABLE TO CONNECT"
            cmd in pids -> pids.getValue(cmd)
            cmd == "0100" -> "41 00 BE 3F A8 13"
            cmd == "0902" -> frames(listOf(0x49, 0x02, 0x01) + vin.map { it.code })
            cmd == "0904" -> calibrationId?.let { frames(listOf(0x49, 0x04, 0x01) + it.map { c -> c.code }) } ?: "NO DATA"
            cmd == "0906" -> cvn?.let { frames(listOf(0x49, 0x06, 0x01) + it.chunked(2).map { b -> b.toInt(16) }) } ?: "NO DATA"
            cmd == "03" -> codes[header]?.let { dtcReply(0x43, it) } ?: "NO DATA"
            cmd == "07" -> if (header == "7E0") dtcReply(0x47, pending) else "NO DATA"
            cmd == "0A" -> if (header == "7E0") dtcReply(0x4A, permanent) else "NO DATA"
            cmd == "04" -> clearRefusal?.let { "7F 04 $it" } ?: run {
                if (!codesReturn) { codes.values.forEach { it.clear() }; pending.clear(); freezeCode = null; freeze.clear() }
                "44"
            }
            cmd == "0101" -> monitors(0x41, 0x01, codes["7E0"].orEmpty().size)
            cmd == "0141" -> monitors(0x41, 0x41, 0)
            cmd == "01A6" -> odometerKm?.let { km -> pid("A6", (24 downTo 0 step 8).map { ((km * 10) shr it).toInt() and 0xFF }) } ?: "NO DATA"
            cmd == "0600" -> if (mode06.isEmpty()) "NO DATA" else
                frames(listOf(0x46) + mode06.flatMap { (tid, cid, v) -> listOf(tid, cid) + (24 downTo 0 step 8).map { ((v shr it) and 0xFF).toInt() } })
            cmd == "020200" -> freezeCode?.let { "42 02 00 " + encode(it).joinToString(" ") { b -> "%02X".format(b) } } ?: "NO DATA"
            cmd.length == 6 && cmd.startsWith("02") && cmd.endsWith("00") ->
                if (freezeCode == null) "NO DATA" else value(cmd.substring(2, 4), freeze)?.let { "42 ${cmd.substring(2, 4)} 00 " + hex(it) } ?: "NO DATA"
            cmd.length == 4 && cmd.startsWith("01") -> value(cmd.substring(2), live)?.let { "41 ${cmd.substring(2)} " + hex(it) } ?: "NO DATA"
            else -> "NO DATA"
        }
    }

    /** A PID's data bytes from a value by name, scaled as SAE J1979 sets them. */
    private fun value(pid: String, from: Map<String, Double>): List<Int>? = when (pid) {
        "0C" -> from["rpm"]?.let { (it * 4).toInt().let { v -> listOf(v shr 8 and 0xFF, v and 0xFF) } }
        "0D" -> from["speed"]?.let { listOf(it.toInt() and 0xFF) }
        "05" -> from["coolant"]?.let { listOf((it + 40).toInt() and 0xFF) }
        "0F" -> from["intake"]?.let { listOf((it + 40).toInt() and 0xFF) }
        "11" -> from["throttle"]?.let { listOf((it * 255 / 100).toInt() and 0xFF) }
        "04" -> from["load"]?.let { listOf((it * 255 / 100).toInt() and 0xFF) }
        "42" -> from["voltage"]?.let { (it * 1000).toInt().let { v -> listOf(v shr 8 and 0xFF, v and 0xFF) } }
        else -> null
    }

    private fun hex(bytes: List<Int>) = bytes.joinToString(" ") { "%02X".format(it) }

    private fun pid(pid: String, bytes: List<Int>) = "41 $pid " + hex(bytes)

    /** PID 01 (MIL and code count) or 41 (since the clear): spark-ignition monitors, the not-ready ones flagged. */
    private fun monitors(service: Int, pid: Int, count: Int): String {
        fun bit(id: String, mask: Int) = if (id in notReady) mask else 0
        val b = 0x07 or bit("misfire", 0x10) or bit("fuel", 0x20) or bit("components", 0x40)
        val d = bit("catalyst", 0x01) or bit("evap", 0x04) or bit("o2_sensor", 0x20) or bit("o2_heater", 0x40) or bit("egr", 0x80)
        val a = if (count > 0) 0x80 or (count and 0x7F) else 0
        return hex(listOf(service, pid, a, b, 0xE5, d))
    }

    private fun dtcReply(service: Int, list: List<String>): String =
        frames(listOf(service, list.size) + list.flatMap { encode(it) })

    private fun encode(code: String): List<Int> {
        val hi = ("PCBU".indexOf(code[0]) shl 6) or (code[1].digitToInt() shl 4) or code[2].digitToInt(16)
        return listOf(hi, code.substring(3).toInt(16))
    }

    /** One CAN frame, or an ISO-TP multi-frame reply the way an ELM327 prints it. */
    private fun frames(bytes: List<Int>): String {
        val hex = bytes.map { "%02X".format(it) }
        if (hex.size <= 7) return hex.joinToString(" ")
        val chunks = listOf(hex.take(6)) + hex.drop(6).chunked(7)
        return "%03X\r".format(hex.size) + chunks.mapIndexed { i, c -> "$i: " + c.joinToString(" ") }.joinToString("\r")
    }

    /** What the adapter sends back for one command line: the echo, the answer, then the prompt. */
    fun reply(command: String): String = (if (echo) "$command\r" else "") + answer(command) + "\r\r>"

    companion object {
        const val ADDRESS = "00:1D:A5:68:98:8B"

        /**
         * A vehicle state from its JSON form (README, "The start"); each key is optional:
         * name, address-free adapter info (ati, ble), vin, stored ({"7E0": [...]} or a list for the
         * engine), pending, permanent, freezeFrame ({"code", "rpm", "speed", "coolant", "throttle"}),
         * live ({"rpm", "speed", "coolant", "throttle", "load", "intake", "voltage"}), odometer (km),
         * notReady (monitor ids), mode06 ([{"tid", "cid", "value"}]), calibrationId, cvn, ignition,
         * bluetooth (the phone's, false for off),
         * clearRefused (a negative reply code), codesReturn, pids (raw replies by command).
         */
        fun fromJson(text: String): Elm327StandIn {
            val o = Gson().fromJson(text, JsonObject::class.java)
            fun str(k: String) = o.get(k)?.takeIf { !it.isJsonNull }?.asString
            fun list(k: String) = o.getAsJsonArray(k)?.map { it.asString }.orEmpty()
            fun numbers(k: String) = o.getAsJsonObject(k)?.entrySet()?.associate { it.key to it.value.asDouble }.orEmpty()
            val elm = Elm327StandIn()
            str("name")?.let { elm.name = it }
            str("ati")?.let { elm.ati = it }
            str("vin")?.let { elm.vin = it }
            o.get("stored")?.let { s ->
                if (s.isJsonArray) elm.codes["7E0"] = s.asJsonArray.map { it.asString }.toMutableList()
                else s.asJsonObject.entrySet().forEach { (h, l) -> elm.codes[h.uppercase()] = l.asJsonArray.map { it.asString }.toMutableList() }
            }
            elm.pending += list("pending")
            elm.permanent += list("permanent")
            o.getAsJsonObject("freezeFrame")?.let { f ->
                elm.freezeCode = f.get("code")?.asString
                f.entrySet().filter { it.key != "code" }.forEach { elm.freeze[it.key] = it.value.asDouble }
            }
            elm.live += numbers("live")
            o.get("odometer")?.let { elm.odometerKm = it.asLong }
            elm.notReady += list("notReady")
            o.getAsJsonArray("mode06")?.forEach { t ->
                val m = t.asJsonObject
                elm.mode06 += Triple(m.get("tid").asString.toInt(16), m.get("cid").asString.toInt(16), m.get("value").asLong)
            }
            elm.calibrationId = str("calibrationId")
            elm.cvn = str("cvn")
            o.get("ignition")?.let { elm.ignitionOn = it.asBoolean }
            o.get("bluetooth")?.let { elm.bluetoothOn = it.asBoolean }
            o.get("ble")?.let { elm.ble = it.asBoolean }
            elm.clearRefusal = str("clearRefused")
            o.get("codesReturn")?.let { elm.codesReturn = it.asBoolean }
            o.getAsJsonObject("pids")?.entrySet()?.forEach { (k, v) -> elm.pids[k.uppercase().replace(" ", "")] = v.asString }
            return elm
        }
    }
}
