/*
 * Immutable state for the scan progress screen, replaced as a whole on each change.
 */
package app.ui

/** UI state for the ScanProgress screen. */
data class ScanProgressUiState(
    val running: Boolean = false,
    val step: LoginEvent? = null,
    val dongleLabel: String? = null,
    val profileLabel: String? = null,
    val vin: String? = null,
    val vehicleLabel: String? = null,
    val log: List<String> = emptyList(),
    val progress: Float? = null,
    val cancelling: Boolean = false,
) {
    companion object {
        /**
         * Equal to a freshly built instance: not running, with no step, labels, progress or log.
         */
        val DEFAULT = ScanProgressUiState()
    }
}
