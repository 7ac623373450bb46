/*
 * The error variant of AssessmentUiState; toString prints the message and the nullable code.
 */
package app.buying

data class ErrorState(val message: String, val code: String?) : AssessmentUiState {
    override fun toString(): String = "Error(message=$message, code=$code)"
}
