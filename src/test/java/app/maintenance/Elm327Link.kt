package app.maintenance

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import app.di.AppComponentImpl
import app.di.HiltBaseApplication
import app.storage.ObdConnectFailureStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import elm327.Elm327StandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.UUID
import kotlin.concurrent.thread

/*
 * Android's part of the link to the ELM327 stand-in (stubs/elm327): the bytes the app writes on a
 * classic socket or a GATT characteristic reach Elm327StandIn.reply, and its answer comes back,
 * through Robolectric's Bluetooth socket and GATT shadows.
 */

/** Serves [socket] until the app closes it. */
private fun Elm327StandIn.serveSocket(socket: BluetoothSocket) {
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

/** Serves [gatt] as a KW906-type adapter (service FFE0, one write/notify characteristic) while [connection] holds it. */
private fun Elm327StandIn.serveGatt(connection: ObdConnection, gatt: BluetoothGatt) {
    val characteristic = BluetoothGattCharacteristic(
        UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_WRITE,
    )
    val cccd = BluetoothGattDescriptor(ObdConnection.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE)
    characteristic.addDescriptor(cccd)
    val service = BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    service.addCharacteristic(characteristic)
    val shadow = shadowOf(gatt)
    shadow.addDiscoverableService(service)
    shadow.notifyConnection(Elm327StandIn.ADDRESS)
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

/** Serves [connection]'s next classic socket until it closes. */
fun Elm327StandIn.attach(connection: ObdConnection): Elm327StandIn {
    thread(isDaemon = true) {
        var socket: BluetoothSocket? = null
        while (socket == null) { socket = connection.socket; Thread.sleep(2) }
        serveSocket(socket)
    }
    return this
}

/** Serves [connection]'s next GATT link. */
fun Elm327StandIn.attachBle(connection: ObdConnection): Elm327StandIn {
    thread(isDaemon = true) {
        var gatt: BluetoothGatt? = null
        while (gatt == null) { gatt = connection.gatt; Thread.sleep(2) }
        serveGatt(connection, gatt)
    }
    return this
}

/**
 * The phone's side for a run: Bluetooth on (unless the state has it off), its permissions granted,
 * the adapter bonded under its name, advertised to each BLE scan when it is a BLE one, and every
 * socket or GATT link the app's [connection] opens served.
 */
fun Elm327StandIn.pair(connection: ObdConnection) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
    )
    val adapter = BluetoothAdapter.getDefaultAdapter()
    shadowOf(adapter).setEnabled(bluetoothOn)
    val device = Elm327StandIn.device()
    shadowOf(device).setName(name)
    shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
    shadowOf(adapter).setBondedDevices(setOf(device))
    thread(isDaemon = true) {
        var socket: BluetoothSocket? = null
        var gatt: BluetoothGatt? = null
        val advertised = mutableSetOf<ScanCallback>()
        while (true) {
            connection.socket?.takeIf { it !== socket }?.let { s -> socket = s; thread(isDaemon = true) { serveSocket(s) } }
            connection.gatt?.takeIf { it !== gatt }?.let { g -> gatt = g; thread(isDaemon = true) { serveGatt(connection, g) } }
            if (ble && adapter.isEnabled) runCatching { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList() }.getOrDefault(emptyList())
                .filter { advertised.add(it) }.forEach { it.onScanResult(1, ScanResult(device, null, -55, 0)) }
            Thread.sleep(5)
        }
    }
}

/** The start's part (RunApp, start.obd): the vehicle state of [file] paired with the app's own OBD connection. */
fun pairForRun(file: File) {
    val graph = (RuntimeEnvironment.getApplication() as HiltBaseApplication).componentManager().generatedComponent()
    Elm327StandIn.fromJson(file.readText()).pair((graph as AppComponentImpl).binding35.get() as ObdConnection)
}

fun Elm327StandIn.Companion.newConnection(): ObdConnection = ObdConnection(
    RuntimeEnvironment.getApplication(),
    ObdConnectLogger(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance()),
    ObdConnectFailureStore(RuntimeEnvironment.getApplication()),
)

fun Elm327StandIn.Companion.device(): BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Elm327StandIn.ADDRESS)
