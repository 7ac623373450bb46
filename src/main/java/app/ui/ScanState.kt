package app.ui

/** État du scan ponctuel : journal des calculateurs interrogés et scan en cours. */
data class ScanState(
    val log: List<ScanLogLine> = emptyList(),
    val running: Boolean = false,
) {
    companion object {
        val DEFAULT = ScanState()
    }
}
