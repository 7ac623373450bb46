/*
 * Sends one command to an OBD adapter over the connection's socket and reads the text reply. The
 * reply is read until the ELM prompt appears, the time limit passes or a read fails. The result
 * carries the reply with the echo stripped, a flag for whether the prompt arrived, and the
 * unstripped text.
 */
package app.maintenance

import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.delay
import java.io.IOException

internal class ObdCommandExchange(
    private val connection: ObdConnection,
    private val command: String,
    private val timeoutMs: Long,
) {
    suspend fun run(): PromptReadResult {
        // A missing socket throws IllegalStateException rather than returning a result.
        val socket = connection.socket ?: error("Not connected")
        val outputStream = socket.outputStream
        val inputStream = socket.inputStream
        // The command is trimmed and ends in a carriage return, so " 010C " is sent as "010C\r".
        val payload = "${command.trim()}\r".toByteArray(Charsets.UTF_8)
        outputStream.write(payload)
        outputStream.flush()

        val buffer = StringBuilder()
        val temp = ByteArray(512)
        val deadline = SystemClock.elapsedRealtime() + timeoutMs
        var sawPrompt = false

        // Reads until the ELM prompt '>' arrives or the deadline passes.
        while (SystemClock.elapsedRealtime() < deadline) {
            try {
                // read() is called only once bytes are available, after a short wait for them,
                // so the deadline is tested while waiting.
                if (inputStream.available() == 0) delay(10)
                // Going back to the loop test instead of calling read() avoids blocking past the
                // deadline.
                if (inputStream.available() == 0) continue
                val read = inputStream.read(temp)
                if (read > 0) {
                    buffer.append(String(temp, 0, read, Charsets.UTF_8))
                    if (buffer.contains(">")) {
                        sawPrompt = true
                        break
                    }
                } else {
                    delay(10)
                }
            } catch (e: IOException) {
                // On a read error the loop ends, and the text gathered so far is returned with the
                // prompt flag false.
                Log.w("OBD2Connection", "Classic read error for $command: ${e.message}")
                break
            }
        }

        // After a timeout this holds only a partial reply, and sawPrompt stays false.
        val rawResponse = buffer.toString()
        return PromptReadResult(
            ObdConnection.stripEcho(rawResponse, command),
            sawPrompt,
            rawResponse,
        )
    }
}
