package app.maintenance

import android.util.Log
import app.dtc.AdapterProbe
import app.dtc.DetectionResult
import app.ui.FaultCodeRefresher

/**
 * Suspend body shared by the connection's adapter qualification, VIN read and refresh
 * lambdas, selected by `kind`.
 */
class ObdSuspendLambda(
    /** 0 = qualify, 1 = readVin, otherwise the refresh lambda. */
    private val kind: Int,
    private val subject: Any?,
) {
    /**
     * kind 0 and 1 cast subject to ObdConnection, any other kind to FaultCodeRefresher; a
     * mismatched subject throws ClassCastException.
     */
    suspend fun invokeSuspend(): Any? = when (kind) {
        0 -> qualify(subject as ObdConnection)
        1 -> readVin(subject as ObdConnection)
        else -> (subject as FaultCodeRefresher).invoke()
    }

    private suspend fun qualify(c: ObdConnection): DetectionResult? =
        try {
            AdapterProbe.probe(c)
        } catch (e: Throwable) {
            Log.w("OBD2Connection", "qualification du boîtier échouée: ${e.message}")
            // Any Throwable from the probe is logged and turned into a null result instead of
            // propagating.
            null
        }

    private suspend fun readVin(c: ObdConnection): Any? {
        // An unlinked connection returns VinNotFound without resetting or writing to the
        // transport.
        if (!c.isLinked()) return VinNotFound
        return try {
            c.resetElmTransport()
            if (!c.initialized) {
                // AT CAF1 is sent only until the adapter is marked initialized.
                c.transact("AT CAF1", 2_000L)
                c.initialized = true
            }
            // The VIN request uses the detected profile's read timeout.
            val resp = c.transact("09 02", c.detectedProfile.readTimeoutMs)
            // Falls back to the decoded response when the raw buffer is blank.
            val text = if (resp.rawBuffer.isBlank()) resp.response else resp.rawBuffer
            ObdConnection.parseVin(text)
        } catch (e: Exception) {
            // Any Exception from the reset, the init command or the VIN request also yields
            // VinNotFound.
            VinNotFound
        }
    }
}
