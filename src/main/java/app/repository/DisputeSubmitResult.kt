/*
 * Holds the identifiers and status returned when a dispute is submitted.
 */
package app.repository

data class DisputeSubmitResult(
    val disputeId: String,
    val displayId: String,
    val status: String,
)
