/*
 * Runs one OBD request per call. Kind 0 returns the parsed reply, or a NoDataResult carrying null
 * when unlinked or the exception message on failure. Other kinds return the RPM, or null when
 * unlinked, on failure or on any reply that is not clean.
 */
package app.maintenance

class DiagnosisFetchJob(
    private val kind: Int,
    private val repository: ObdConnection,
) {
    // kind 0 sends "04"; any other kind reads the engine RPM ("01 0C")
    suspend fun run(): Any? = when (kind) {
        0 -> {
            if (!repository.isLinked()) {
                NoDataResult(null)
            } else {
                runCatching {
                    repository.resetElmTransport()
                    val transact = repository.transact("04", 6_000L)
                    // The raw buffer wins when it is non-blank; otherwise the response text is
                    // parsed.
                    val raw = transact.rawBuffer.takeIf { it.isNotBlank() } ?: transact.response
                    ObdConnection.parseResponse(raw)
                }.fold(
                    onSuccess = { it },
                    onFailure = { NoDataResult(it.message) },
                )
            }
        }

        else -> {
            if (!repository.isLinked()) {
                null
            } else {
                runCatching {
                    repository.resetElmTransport()
                    val transact = repository.transact("01 0C", 3_000L)
                    val raw = transact.rawBuffer.takeIf { it.isNotBlank() } ?: transact.response
                    if (transact.sawPrompt) {
                        // 41 is the positive reply to mode 01 and 0C echoes the RPM PID; the
                        // prefix check is case-sensitive on the normalized hex.
                        if (!ObdConnection.isErrorResponse(raw) && ObdConnection.normalizeHex(raw).startsWith("410C", false)) {
                            ObdConnection.parseRpm(raw)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }.getOrNull()
            }
        }
    }
}
