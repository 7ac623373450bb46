package app.dtc

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Configures adapter flow control, then probes the ECUs of [owner] one after
 * another, reporting progress through [emit]. The adapter is restored
 * afterwards, also on failure or cancellation.
 */
internal class MonitorScanContinuation(
    private val owner: EcuProber,
    private val emit: (Int, Int, String) -> Unit,
) {
    suspend fun run(): ArrayList<Any?> {
        val driver = owner.service.detectedProfile
        val results = ArrayList<Any?>()
        try {
            val timeout = driver.commandTimeout

            // Enable flow control: ECU sends Consecutive Frames to adapter TX buffer.
            // Failures of these setup commands are ignored.
            runCatching { owner.service.sendCommandText("AT FC SD 30 00 00", timeout) }
            runCatching { owner.service.sendCommandText("AT FC SM 1", timeout) }
            runCatching { owner.service.sendCommandText("AT ST FF", timeout) }

            val ecus = owner.ecus
            // emit fires before each probe with a 1-based index and the total, starting at (1, n,
            // label).
            ecus.forEachIndexed { idx, ecu ->
                emit(idx + 1, ecus.size, ecu.label)
                results.add(owner.detectProtocol(ecu, driver))
            }
        } finally {
            // NonCancellable lets the restore run even after the scan was cancelled.
            withContext(NonCancellable) {
                owner.restoreAdapterDefaults()
            }
        }
        // Results hold one entry per ECU in owner.ecus order. If a probe throws, nothing is
        // returned.
        return results
    }
}
