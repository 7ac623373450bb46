/*
 * Result of certifyViaBridge; missing response fields become false, null or empty.
 */
package app.certification

data class IngestResult(
    val success: Boolean,
    val reportId: String?,
    val existing: Boolean,
    val message: String,
)
