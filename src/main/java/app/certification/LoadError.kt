/*
 * Failure variant of ScanSuccessState; toString prints Error(message=…).
 */
package app.certification

data class LoadError(val message: String) : ScanSuccessState() {
    override fun toString(): String = "Error(message=$message)"
}
