package app.maintenance

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothSocket
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.storage.ObdConnectFailureStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.UUID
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

    private fun reply(command: String): String = (if (echo) "$command\r" else "") + answer(command) + "\r\r>"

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
                    slow[command.uppercase().replace(" ", "")]?.let { delay ->
                        Thread.sleep(delay)
                        ShadowSystemClock.advanceBy(Duration.ofMillis(delay))
                        output.write("SEARCHING...\r".toByteArray())
                        output.flush()
                        Thread.sleep(delay)
                    }
                    output.write(reply(command).toByteArray())
                    output.flush()
                }
            } catch (e: Exception) {
                // The app closed the socket.
            }
        }
        return this
    }

    /** Serves [connection]'s next GATT link as a KW906-type adapter: service FFE0, one write/notify characteristic. */
    fun attachBle(connection: ObdConnection): Elm327StandIn {
        val characteristic = BluetoothGattCharacteristic(
            UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE,
        )
        val cccd = BluetoothGattDescriptor(ObdConnection.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE)
        characteristic.addDescriptor(cccd)
        val service = BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(characteristic)
        thread(isDaemon = true) {
            var gatt: BluetoothGatt? = null
            while (gatt == null) { gatt = connection.gatt; Thread.sleep(2) }
            val shadow = shadowOf(gatt)
            shadow.addDiscoverableService(service)
            shadow.notifyConnection(ADDRESS)
            while (cccd.value == null) Thread.sleep(2)
            shadow.gattCallback.onDescriptorWrite(gatt, cccd, BluetoothGatt.GATT_SUCCESS)
            var last: ByteArray? = null
            while (connection.gatt === gatt) {
                val written = shadow.latestWrittenBytes
                if (written != null && written !== last) {
                    last = written
                    shadow.gattCallback.onCharacteristicChanged(gatt, characteristic, reply(String(written).trim()).toByteArray())
                }
                Thread.sleep(1)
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
