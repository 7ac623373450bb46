/*
 * Wraps BLE and Classic connection attempts in an overall time limit, and turns a timeout into an
 * ObdFailed result instead of an exception.
 */
package app.maintenance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun ObdConnection.connectWithTimeout(address: String, timeoutMs: Long): ConnectResult {
    // The same timeoutMs also bounds the device search, and a null result means no device was
    // found.
    val device = findDevice(address, timeoutMs)
        ?: return ObdFailed(step = "connect", rawResponse = "", message = "Dongle BLE introuvable.")
    return withContext(Dispatchers.IO) { bleConnect(device) }
}

suspend fun ObdConnection.scanThenConnect(address: String, timeoutMs: Long): ConnectResult {
    // Fails at once while a scan is running instead of waiting for it to finish.
    if (scanInProgress) {
        return ObdFailed(step = "connect", rawResponse = "", message = "Scan BLE en cours — réessayez dans un instant.")
    }
    // One timeoutMs covers both search and connection, so search time shortens the connect budget;
    // a timeout yields null, which becomes the ObdFailed below.
    return withTimeoutOrNull(timeoutMs) {
        connectWithTimeout(address, timeoutMs)
    } as? ConnectResult ?: ObdFailed(
        step = "connect",
        rawResponse = "",
        message = "Délai dépassé lors de la connexion BLE.",
    )
}

internal suspend fun ObdConnection.classicConnect(address: String, timeoutMs: Long): ConnectResult {
    return withTimeoutOrNull(timeoutMs) {
        connectClassic(address)
    } as? ConnectResult ?: ObdFailed(
        step = "connect",
        rawResponse = "",
        message = "Délai dépassé lors de la connexion Classic.",
    )
}
