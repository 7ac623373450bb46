/*
 * One trouble code read from a named ECU, together with its status.
 */
package app.ui

import app.dtc.DtcStatus

data class EcuDtcReading(
    val code: String,
    val ecuLabel: String,
    val status: DtcStatus
)
