/*
 * Scan state holding a list of PID results, printed as Ready(results=...).
 */
package app.scan

data class ReadyState(
    val results: List<ObdPidResult>
) : ObdScanState {
    override fun toString(): String = "Ready(results=$results)"
}
