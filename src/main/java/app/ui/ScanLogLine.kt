/*
 * Holds one scan log row: a label, its readiness status and an optional detail.
 */
package app.ui

data class ScanLogLine(
    val label: String,
    val status: ReadinessStatus,
    val detail: String?
)
