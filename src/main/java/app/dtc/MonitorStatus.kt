/*
 * Pairs a monitor's id and display label with its readiness state.
 */
package app.dtc

data class MonitorStatus(
    val id: String,
    val label: String,
    val state: ReadinessStatus,
)
