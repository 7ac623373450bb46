/*
 * An access result carrying an error message, printed as Error(message=...).
 */
package app.repository

data class ErrorState(val message: String) : AccessResult() {
    override fun toString(): String = "Error(message=$message)"
}
