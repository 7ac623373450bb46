/*
 * Scan state holding an error message, printed as Error(message=...).
 */
package app.scan

data class ErrorState(
    val message: String
) : ObdScanState {
    override fun toString(): String = "Error(message=$message)"
}
