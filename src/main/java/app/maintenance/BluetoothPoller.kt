/*
 * Two private helpers for an adapter link and press tracking: one polls the connection's socket
 * input and drops any bytes until a fixed deadline, the other replaces the press held in a Compose
 * state holder, telling the listener first.
 */
package app.maintenance

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import input.CancelEvent
import input.PressEventListener
import input.PressStartEvent
import kotlinx.coroutines.delay
import java.io.IOException

// Discards whatever the adapter still has buffered, for up to 800 ms.
private suspend fun ObdConnection.drainInput() {
    // With no socket or no input stream there is nothing to drain, so it returns at once.
    val socket = socket ?: return
    val input = socket.inputStream ?: return
    val buffer = ByteArray(256)
    val deadline = SystemClock.elapsedRealtime() + 800
    while (SystemClock.elapsedRealtime() < deadline) {
        try {
            if (input.available() <= 0) {
                delay(20)
                continue
            }
            // Bytes read are thrown away and the buffer is reused on the next pass.
            val read = input.read(buffer)
            if (read <= 0) {
                delay(20)
                continue
            }
        } catch (e: IOException) {
            // A read failure ends draining early and is not passed on.
            return
        }
    }
}

// Cancels a still active press before emitting and storing the new one.
private suspend fun MutableState<PressStartEvent?>.pressStart(
    durationMs: Long,
    events: PressEventListener?,
) {
    value?.let { active ->
        events?.onEvent(CancelEvent(active))
        value = null
    }
    val event = PressStartEvent(durationMs)
    events?.onEvent(event)
    // The state is set only after the listener has received the start event.
    value = event
}
