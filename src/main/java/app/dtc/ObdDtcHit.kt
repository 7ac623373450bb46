package app.dtc

/** A DTC reported by an ECU. */
data class ObdDtcHit(
    val code: String,
    val status: DtcStatus,
    val ecuLabel: String,
)
