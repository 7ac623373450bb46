package app.maintenance

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.storage.ObdConnectFailureStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Stand-in ELM327 for the tests: answers the AT and OBD-II commands the app sends over
 * Robolectric's Bluetooth socket shadow, from a vehicle state the test sets.
 * [codes] maps an ECU request header to its stored codes ("7E0" is the engine).
 */
class Elm327StandIn(
    var ati: String = "ELM327 v2.1",
    var vin: String = "VF1RFB00123456789",
    val codes: MutableMap<String, MutableList<String>> = mutableMapOf("7E0" to mutableListOf()),
    val pending: MutableList<String> = mutableListOf(),
    val pids: MutableMap<String, String> = mutableMapOf(),
) {
    var ignitionOn = true
    var clearRefusal: String? = null
    /** Commands answered late: "SEARCHING..." once the delay has passed (on the clock too), the answer after another. */
    val slow = mutableMapOf<String, Long>()
    val received = mutableListOf<String>()
    private var echo = true
    private var header = "7E0"

    fun answer(raw: String): String {
        val cmd = raw.uppercase().replace(" ", "")
        received += cmd
        return when {
            cmd == "ATZ" -> { echo = true; header = "7E0"; ati }
            cmd == "ATE0" -> { echo = false; "OK" }
            cmd == "ATI" -> ati
            cmd == "AT@1" -> "OBDII to RS232 Interpreter"
            cmd == "ATRV" -> "12.6V"
            cmd == "ATDPN" -> "A6"
            cmd.startsWith("ATSH") -> { header = cmd.removePrefix("ATSH").let { if (it == "7DF") "7E0" else it }; "OK" }
            cmd.startsWith("AT") -> "OK"
            !ignitionOn -> "UNABLE TO CONNECT"
            cmd == "0100" -> "41 00 BE 3F A8 13"
            cmd == "0902" -> frames(listOf(0x49, 0x02, 0x01) + vin.map { it.code })
            cmd == "03" -> codes[header]?.let { dtcReply(0x43, it) } ?: "NO DATA"
            cmd == "07" -> if (header == "7E0") dtcReply(0x47, pending) else "NO DATA"
            cmd == "0A" -> if (header == "7E0") "4A 00" else "NO DATA"
            cmd == "04" -> clearRefusal?.let { "7F 04 $it" } ?: run { codes.values.forEach { it.clear() }; pending.clear(); "44" }
            else -> pids[cmd] ?: "NO DATA"
        }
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

    /** Serves [connection]'s next classic socket until it closes. */
    fun attach(connection: ObdConnection): Elm327StandIn {
        thread(isDaemon = true) {
            var socket: BluetoothSocket? = null
            while (socket == null) { socket = connection.socket; Thread.sleep(2) }
            val shadow = shadowOf(socket)
            val input = shadow.outputStreamSink
            val output = shadow.inputStreamFeeder
            val line = StringBuilder()
            try {
                while (true) {
                    val b = input.read()
                    if (b < 0) break
                    if (b != '\r'.code) { line.append(b.toChar()); continue }
                    val command = line.toString().also { line.clear() }
                    val prefix = if (echo) "$command\r" else ""
                    val body = answer(command)
                    slow[command.uppercase().replace(" ", "")]?.let { delay ->
                        Thread.sleep(delay)
                        ShadowSystemClock.advanceBy(Duration.ofMillis(delay))
                        output.write("${prefix}SEARCHING...\r".toByteArray())
                        output.flush()
                        Thread.sleep(delay); output.write("$body\r\r>".toByteArray())
                    } ?: output.write("$prefix$body\r\r>".toByteArray())
                    output.flush()
                }
            } catch (e: Exception) {
                // The app closed the socket.
            }
        }
        return this
    }

    companion object {
        const val ADDRESS = "00:1D:A5:68:98:8B"

        fun newConnection(): ObdConnection = ObdConnection(
            RuntimeEnvironment.getApplication(),
            ObdConnectLogger(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance()),
            ObdConnectFailureStore(RuntimeEnvironment.getApplication()),
        )

        fun device() = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
    }
}
