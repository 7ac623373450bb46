package app.dtc

import app.maintenance.ObdConnection
import kotlin.coroutines.cancellation.CancellationException

internal class EcuProber(
    val service: ObdConnection,
    profile: VehicleProfile?,
) {
    val ecus: List<EcuCandidate> = profile?.candidates ?: EcuCatalog.modulesWithLabels

    /** Interroge tous les calculateurs, l'un après l'autre ; [onProgress] reçoit l'étape en cours. */
    suspend fun scanAll(onProgress: (String) -> Unit): List<EcuScanResult> =
        MonitorScanContinuation(this) { index, total, label -> onProgress("$label ($index/$total)") }
            .run()
            .filterIsInstance<EcuScanResult>()

    /** Rend à l'adaptateur son en-tête, son filtre, son contrôle de flux et son délai par défaut. */
    suspend fun restoreAdapterDefaults() {
        val timeout = service.detectedProfile.commandTimeout
        for (command in listOf("AT FC SM 0", "AT CRA", "AT SH 7DF", "AT ST 32")) {
            runCatching { service.sendCommandText(command, timeout) }
        }
    }

    /**
     * Tries the candidate's sequences in order and returns on the first decoded faults. Otherwise
     * a pending sequence wins over a refusal, and with neither the result carries only the
     * candidate.
     */
    suspend fun detectProtocol(candidate: EcuCandidate, profile: DeviceProfile): EcuScanResult {
        // If any header command throws, no session command or query is sent to this module.
        if (!setHeaders(candidate, profile)) {
            return EcuScanResult(candidate)
        }
        // Session commands are best effort; a failure here does not stop the probe.
        openSession(profile)

        var deferred: ProbeSequence? = null // first pending outcome seen
        var refused: Pair<ProbeSequence, Refused>? = null // first refusal seen
        for (sequence in candidate.sequences) {
            val outcome = when (sequence) {
                ProbeSequence.UDS -> queryFirstResponse(udsCommands, profile, ObdParser::parseUdsResponse)
                ProbeSequence.KWP -> queryFirstResponse(kwpCommands, profile, ObdParser::parseKwpResponse)
                ProbeSequence.MODE03 -> queryMergedResponses(mode03Commands, profile, ObdParser::parseMode03Response)
            }
            when (outcome) {
                // Definitive decode: the module spoke.
                is Faults -> return EcuScanResult(candidate, outcome, sequence)
                // Keep the first refusal as the fallback while the remaining sequences are still tried.
                is Refused -> if (refused == null) refused = sequence to outcome
                // Remember the first pending sequence, try the next sequence
                is PendingOutcome -> if (deferred == null) deferred = sequence
                // No speaker          → next sequence
                SilentOutcome, null -> Unit
            }
        }
        // Pending outranks refusal: a module that answered one sequence normally is reported ahead
        // of one that declined another.
        deferred?.let { return EcuScanResult(candidate, PendingOutcome, it) }
        refused?.let { return EcuScanResult(candidate, it.second, it.first) }
        return EcuScanResult(candidate)
    }

    private suspend fun openSession(profile: DeviceProfile) {
        runCatching { service.sendCommandText("10 03", profile.timeoutMs) }
        runCatching { service.sendCommandText("3E 00", profile.timeoutMs) }
    }

    private suspend fun setHeaders(candidate: EcuCandidate, profile: DeviceProfile): Boolean {
        return runCatching {
            // The receive filter and flow-control header follow the request header; a throw in any
            // of the three makes this return false.
            service.sendCommandText("AT SH ${candidate.requestHeader}", profile.timeoutMs)
            service.sendCommandText("AT CRA ${candidate.responseHeader}", profile.timeoutMs)
            service.sendCommandText("AT FC SH ${candidate.requestHeader}", profile.timeoutMs)
        }.onFailure { if (it is CancellationException) throw it }.isSuccess
    }

    private suspend fun queryMergedResponses(
        commands: List<String>,
        profile: DeviceProfile,
        parse: (String) -> List<EcuDtc>,
    ): ScanOutcome? {
        // Keyed by DTC code in insertion order, so a code read by several commands keeps its first
        // occurrence and command order.
        val merged = LinkedHashMap<String, EcuDtc>()
        var sawPayload = false
        var refused: Refused? = null
        for (command in commands) {
            // A send that throws yields null instead of ending the loop; cancellation still propagates.
            val response = runCatching { service.sendCommandText(command, profile.scanTimeoutMs) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            if (ObdParser.isErrorResponse(response)) continue

            // A Mode-03-style refusal code is that service declining, not a DTC count: refuse here unless an earlier
            // command already yielded faults (faults still merge wherever another command read them).
            val normalized = ObdParser.normalizeHex(response.orEmpty())
            if (!normalized.startsWith("7F")) {
                parse(response.orEmpty()).forEach { dtc -> merged.putIfAbsent(dtc.code, dtc) }
                sawPayload = true
                continue
            }

            val code = ObdParser.extractDataBytes(response)
            if (refused == null) refused = Refused(response.orEmpty().trim(), code)
            if (code !in ERROR_CODES) continue // other codes: try the next command
            // On a hard refusal the faults merged so far win; otherwise the first refusal is
            // returned, which may carry an earlier command's code.
            return if (merged.isNotEmpty()) Faults(merged.values.toList()) else refused
        }
        if (merged.isNotEmpty()) return Faults(merged.values.toList())

        // A module that answered without reporting faults counts as pending rather than refused.
        if (sawPayload) return PendingOutcome
        // Null when no command gave a payload or a refusal.
        return refused
    }

    private suspend fun queryFirstResponse(
        commands: List<String>,
        profile: DeviceProfile,
        parse: (String) -> List<EcuDtc>,
    ): ScanOutcome? {
        var refused: Refused? = null
        for (command in commands) {
            val response = runCatching { service.sendCommandText(command, profile.scanTimeoutMs) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            if (ObdParser.isErrorResponse(response)) continue

            // A negative response (7F) is not parsed as faults: keep the first refusal and stop on a hard
            // refusal code, otherwise try the next command.
            val normalized = ObdParser.normalizeHex(response.orEmpty())
            if (normalized.startsWith("7F")) {
                val code = ObdParser.extractDataBytes(response)
                if (refused == null) refused = Refused(response.orEmpty().trim(), code)
                if (code in ERROR_CODES) return refused
                continue
            }
            val dtcs = parse(response.orEmpty())
            // A normal reply with no decoded DTCs counts as pending, and the remaining commands
            // are not sent.
            return if (dtcs.isNotEmpty()) Faults(dtcs) else PendingOutcome
        }
        // Null when no command gave a usable reply; after soft refusals only, the first one is
        // returned.
        return refused
    }

    companion object {
        private val udsCommands = listOf("19 02 FF", "19 02 08")
        private val kwpCommands = listOf("18 00 FF 00", "18 02 FF 00")
        private val mode03Commands = listOf("03", "07", "0A")
        // Negative response codes that end the scan: 33 security access denied, 35 invalid key, 22 conditions not correct.
        // Any
        // other code moves on to the next command.
        private val ERROR_CODES = setOf("33", "35", "22")
    }
}
