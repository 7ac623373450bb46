/*
 * Runs for each connection status. Connecting or reading turns loading on, a failure or a read VIN
 * turns it off, and idle changes nothing.
 */
package app.vehicle2

import androidx.compose.runtime.MutableState
import app.nav.SnackbarMessageHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Mirrors the VIN read state into the loading and error states of the form.
 */
internal class VinStateEffect(
    private val state: ConnectionStatus,
    private val onVinDecoded: SnackbarMessageHandler,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val current = state) {
            ConnectionIdle -> Unit
            ConnectionConnecting, ConnectionReading -> loading.value = true
            is FailedResult -> {
                loading.value = false
                val message = current.message
                // A blank or null failure message keeps the previous error text instead of
                // clearing it.
                if (message != null && !message.isBlank()) errorMessage.value = message
            }
            is ConnectionVinRead -> {
                loading.value = false
                // Passes the read VIN to onVinDecoded after loading ends.
                onVinDecoded(current.vin)
            }
        }
    }
}
