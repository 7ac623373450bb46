package app.obd.coroutines

import kotlinx.coroutines.flow.collectLatest

class ScanCollectJob(private val owner: ScanViewModel) {

    /**
     * Runs until cancelled and copies each profile into _protocol.
     */
    suspend fun runProtocolCollect(): Nothing {
        val scanner = owner
        val flow = scanner.obd2Service.profile
        flow.collect { scanner._protocol.value = it }
    }

    suspend fun runSelectionCollect() {
        val scanner = owner
        // Selection is read once per profile, so later selection changes don't reach this flow.
        scanner._protocol.collectLatest { profile ->
            val selected = scanner._selectedPids.value
            scanner.obd2Service.getProfileFlow(profile, selected)
                .collect { data ->
                    scanner._livePid.value = data
                    // The history charts draw the last 60 readings.
                    scanner._history.value = (scanner._history.value + data).takeLast(60)
                }
        }
    }
}
