/*
 * Scan result carrying the exception that failed and the stage it failed in.
 */
package app.vehicle2

data class ErrorResult(
    val cause: Exception,
    val stage: ScanStage
) : ScanResult2() {
    override fun toString(): String = "Error(cause=$cause, stage=$stage)"
}
