package app.ui

/** UI state for the DTC decode sheet. */
data class DtcDecodeUi(
    val loading: Boolean = true,
    val code: String = "",
    val system: String = "",
    val familyHint: String = "",
    val title: String = "",
    val technical: String = "",
    val drivingImpact: String = "",
    val causes: List<String> = emptyList(),
    val source: String = "",
    /** Human-readable ECU label, if any. */
    val ecuLabel: String? = null,
    val isConfirmed: Boolean = false,
    val isCurrentlyFailing: Boolean = false,
    val hasStatus: Boolean = false,
    val isNamed: Boolean = false,
    val aiLoading: Boolean = false,
    val aiExplanation: String? = null,
    val aiError: String? = null,
)
