/*
 * Connects to an OBD dongle over Bluetooth Low Energy as an extension of ObdConnection, and
 * returns a ConnectResult instead of throwing. The steps run strictly in order: drop any earlier
 * link, open GATT with a callback that shares three deferreds, wait for the connection and then
 * for service discovery, check the write and notify characteristics, choose the write type, enable
 * notifications through the client configuration descriptor, and then run the handshake. Each
 * failure path reports an ObdFailed tagged with its step, disconnects and returns it. A successful
 * handshake is reported before it is returned.
 */
package app.maintenance

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import app.dtc.ConnectionState
import app.dtc.LinkState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

@SuppressLint("MissingPermission")
internal suspend fun ObdConnection.bleConnect(device: BluetoothDevice): ConnectResult {
    // Drops any earlier link before the fields below are overwritten, so the state published next
    // describes only this device.
    disconnect()
    val address = device.address
    val name = resolveName(device)
    deviceName = name
    deviceAddress = address
    protocolHint = "ble"
    // The phase stays DISCONNECTED here, and the outcome of the attempt goes to reportSuccess or
    // reportFailure below.
    profileState.value = ConnectionState(
        phase = LinkState.DISCONNECTED,
        deviceName = name,
        deviceId = address,
        protocol = "ble",
    )

    // All three are handed to the callback, and nothing in this function completes the first two,
    // so the waits below depend on it.
    val gattConnected = CompletableDeferred<Unit>()
    val servicesDone = CompletableDeferred<Unit>()
    val notifyReady = CompletableDeferred<Boolean>()

    val callback = BleGattCallback(gattConnected, this, notifyReady, servicesDone)
    val g = device.connectGatt(context, false, callback)
    gatt = g

    try {
        // Each wait has its own 15 s limit, so connection plus discovery can take up to 30 s; the
        // timeout exception is caught and turned into a result.
        withTimeout(15_000L) { gattConnected.await() }
    } catch (e: Exception) {
        val failure = ObdFailed(
            step = "connect",
            rawResponse = "",
            message = "Timeout connexion BLE ou découverte GATT",
        )
        reportFailure(failure, address, name, "ble")
        disconnect()
        return failure
    }
    try {
        withTimeout(15_000L) { servicesDone.await() }
    } catch (e: Exception) {
        val failure = ObdFailed(
            step = "connect",
            rawResponse = "",
            message = "Timeout connexion BLE ou découverte GATT",
        )
        reportFailure(failure, address, name, "ble")
        disconnect()
        return failure
    }
    // These are read after discovery; if either is null, the services description goes into
    // rawResponse to show what the device offered.
    val write = writeCharacteristic
    val notify = notifyCharacteristic
    if (write == null || notify == null) {
        val servicesDump = describeServices(g)
        val failure = ObdFailed(
            step = "gatt_discovery",
            message = "Caractéristiques BLE write/notify introuvables (propriétés GATT)",
            rawResponse = servicesDump,
        )
        reportFailure(failure, address, name, "ble")
        disconnect()
        return failure
    }

    notifyCharacteristic = notify
    writeCharacteristic = write
    val itsProps = write.properties
    // Write without response only when plain write is not supported.
    write.writeType = when {
        itsProps and BluetoothGattCharacteristic.PROPERTY_WRITE == 0 &&
            itsProps and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0 -> {
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        }
        else -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
    }

    g.setCharacteristicNotification(notify, true)
    val ccd = notify.getDescriptor(ObdConnection.clientConfigUuid)
    if (ccd != null) {
        val p = notify.properties
        // Notification wins when both bits are set, and when neither is set the notification value
        // is written anyway.
        ccd.value = when {
            p and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 -> {
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            }
            p and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0 -> {
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            }
            else -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        }
        // A false return means the descriptor write did not start, so notifyReady is failed at
        // once instead of waiting out the 5 s limit; the isCompleted check keeps any result the
        // callback already set.
        if (!g.writeDescriptor(ccd) && !notifyReady.isCompleted) {
            notifyReady.complete(false)
        }
    } else if (!notifyReady.isCompleted) {
        notifyReady.complete(false)
    }
    // This is null on timeout, and both null and false fail the check below.
    val notifyOk = withTimeoutOrNull(5_000L) { notifyReady.await() }
    if (notifyOk != true) {
        val servicesDump = describeServices(g)
        val failure = ObdFailed(
            step = "gatt",
            message = "Activation notify GATT (CCCD) non confirmée avant handshake",
            rawResponse = servicesDump,
        )
        reportFailure(failure, address, name, "ble")
        disconnect()
        return failure
    }

    // The handshake runs only once notifications are confirmed, and its ObdSuccess supplies the
    // protocol passed to reportSuccess.
    val result = awaitNotifyReady()
    return when (result) {
        is ObdSuccess -> {
            reportSuccess(address, name, result.protocol)
            result
        }
        is ObdFailed -> {
            reportFailure(result, address, name, "ble")
            disconnect()
            result
        }
    }
}
