/*
 * Runs one long-lived collection chosen by mode: 0 follows the scan session status, and any other
 * value follows the OBD profile flow.
 */
package app.home

class StateObserverLambda(private val vm: HomeViewModel, private val mode: Int) {

    suspend fun run() {
        when (mode) {
            0 -> vm.scanSessionCache.status.collect { status ->
            }

            else -> vm.obd2Service.profileFlow.collect { profile ->
            }
        }
    }
}
