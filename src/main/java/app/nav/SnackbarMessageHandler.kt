package app.nav

import u1.r7_2

class SnackbarMessageHandler(
    private val scope: mi.b0_2,
    private val snackbarState: r7_2,
    private val index: Int
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        // starts the message coroutine in scope with the default context and start mode
        when (this.index) {
            // Index 0 runs ScanSyncSuspend with the message, and every other index runs
            // ConnectionStatus.
            0 -> {
                mi.d0_2.w(this.scope, null, null, ScanSyncSuspend(this.snackbarState, msg, null), 3)
            }
            else -> {
                mi.d0_2.w(this.scope, null, null, ConnectionStatus(this.snackbarState, msg, null), 3)
            }
        }
    }
}
