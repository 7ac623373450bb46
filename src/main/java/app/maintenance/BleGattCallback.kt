/*
 * Forwards Android GATT events for one BLE link into the coroutine waiters and fields of an
 * ObdConnection. A successful connect sets owner.bleLinkUp, completes connectWaiter, then requests
 * a larger MTU and starts service discovery. Discovery picks a write/notify characteristic pair,
 * stores it on owner and completes servicesWaiter. A CCC descriptor write resolves ackWaiter with
 * its success flag, and characteristic notifications go to ObdConnection.handleNotification. A
 * disconnect clears bleLinkUp and settles every waiter still pending.
 */
package app.maintenance

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.util.Log
import kotlinx.coroutines.CompletableDeferred

/**
 * Each waiter is settled only while still pending, so the first outcome that reaches it wins and
 * later events leave it unchanged.
 */
internal class BleGattCallback(
    private val connectWaiter: CompletableDeferred<Unit>,
    private val owner: ObdConnection,
    private val ackWaiter: CompletableDeferred<Boolean>,
    private val servicesWaiter: CompletableDeferred<Unit>
) : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        val owner = owner
        val connectWaiter = connectWaiter
        val newState2 = newState
        if (newState2 == BluetoothProfile.STATE_CONNECTED) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                owner.bleLinkUp = true
                if (!connectWaiter.isCompleted) {
                    connectWaiter.complete(Unit)
                }
                // The MTU outcome is only logged in onMtuChanged; nothing waits on it, while
                // servicesWaiter waits on the discovery result.
                gatt.requestMtu(512)
                gatt.discoverServices()
            } else {
                if (!connectWaiter.isCompleted) {
                    // A failed connect completes the waiter exceptionally, so the awaiting
                    // coroutine sees an IllegalStateException carrying the GATT status.
                    connectWaiter.completeExceptionally(IllegalStateException("GATT connect status=$status"))
                }
            }
        } else if (newState2 == BluetoothProfile.STATE_DISCONNECTED) {
            // On disconnect, a pending connect or service discovery is cancelled and a pending
            // CCC write resolves as false, so no waiter hangs.
            owner.bleLinkUp = false
            if (!connectWaiter.isCompleted) {
                connectWaiter.cancel(null as java.util.concurrent.CancellationException?)
            }
            if (!ackWaiter.isCompleted) {
                ackWaiter.complete(false)
            }
            if (!servicesWaiter.isCompleted) {
                servicesWaiter.cancel(null as java.util.concurrent.CancellationException?)
            }
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        // Only the acknowledgement of the client characteristic configuration descriptor counts;
        // writes to any other descriptor are ignored.
        if (descriptor.uuid == ObdConnection.CCC_UUID) {
            if (!ackWaiter.isCompleted) {
                ackWaiter.complete(status == BluetoothGatt.GATT_SUCCESS)
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        Log.i("OBD2Connection", "BLE MTU=$mtu status=$status")
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val d = servicesWaiter
        // Failed discovery cancels the waiter, so the awaiting coroutine gets a
        // CancellationException instead of an empty pair.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (!d.isCompleted) {
                d.cancel(null as java.util.concurrent.CancellationException?)
            }
        } else {
            // A null service list is treated as empty, which yields a null pair while the waiter
            // still completes normally.
            val services: List<BluetoothGattService> = gatt.services ?: emptyList()
            val owner = owner
            val pair: Pair<BluetoothGattCharacteristic?, BluetoothGattCharacteristic?> =
                if (services.isEmpty()) {
                    Pair(null, null)
                } else {
                    run l1@{
                        // First service (in preferred order) that offers both a writable and a notifying characteristic
                        for (service: BluetoothGattService in services.sortedWith(ServiceFilter(owner))) {
                            var w: BluetoothGattCharacteristic? = null
                            var n: BluetoothGattCharacteristic? = null
                            // The first characteristic with WRITE or WRITE_NO_RESPONSE and the
                            // first with NOTIFY or INDICATE are taken. One characteristic with
                            // WRITE|NOTIFY fills both roles, which the log marks as "char unique".
                            for (ch: BluetoothGattCharacteristic in service.characteristics) {
                                val hasWrite = (ch.properties and
                                        (BluetoothGattCharacteristic.PROPERTY_WRITE or
                                                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0
                                val hasNotify = (ch.properties and
                                        (BluetoothGattCharacteristic.PROPERTY_NOTIFY or
                                                BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0
                                if (w == null && hasWrite) w = ch
                                if (n == null && hasNotify) n = ch
                                if (w != null && n != null) break
                            }
                            if (w == null || n == null) continue
                            // profileIndex only picks the label for the log line; the chosen pair
                            // does not depend on it.
                            val profile = when (ObdConnection.profileIndex(service.uuid)) {
                                0 -> "KW906/FFE0"
                                1 -> "Vgate/FFF0"
                                2 -> "Nordic UART"
                                else -> "custom " + service.uuid
                            }
                            Log.i(
                                "OBD2Connection",
                                "BLE profil $profile write=${w.uuid} notify=${n.uuid}${if (w.uuid == n.uuid) " (char unique)" else ""}"
                            )
                            return@l1 Pair(w, n)
                        }
                        // When no service offers both roles, the services are dumped to the log
                        // and the pair stays null.
                        Log.w(
                            "OBD2Connection",
                            "BLE: aucune paire write/notify par propri\u00e9t\u00e9s \u2014 " + ObdConnection.describeServices(gatt)
                        )
                        Pair(null, null)
                    }
                }
            // Both fields are assigned even when null, so code resuming after servicesWaiter must
            // check them before use.
            owner.writeCharacteristic = pair.component1()
            owner.notifyCharacteristic = pair.component2()
            if (!d.isCompleted) {
                d.complete(Unit)
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        // The older callback form carries the bytes in characteristic.value.
        ObdConnection.handleNotification(owner, characteristic.value)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        // The newer callback form passes the notified bytes directly.
        ObdConnection.handleNotification(owner, value)
    }
}
