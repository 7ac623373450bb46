package app.nav

import kotlinx.coroutines.launch
import u1.r7_2

class SnackbarMessageHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val snackbarState: r7_2,
    private val index: Int
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        // starts the message coroutine in scope with the default context and start mode
        when (this.index) {
            // Index 0 runs ScanSyncSuspend with the message, and every other index runs
            // ConnectionStatus.
            0 -> {
                this.scope.launch { ScanSyncSuspend(snackbarState, msg) }
            }
            else -> {
                this.scope.launch { ConnectionStatus(snackbarState, msg, null)(this) }
            }
        }
    }
}
