/*
 * Holds one scan's outcome for display: VIN, mileage values with a source label, trouble codes,
 * voltage, device label, readiness and calibration data.
 */
package app.scan

import app.dtc.ObdDtcHit
import app.dtc.ReadinessResult

data class ScanResultUiModel(
    val vin: String?,
    val kmFromObd: Int?,
    val kmFromPid31: Int?,
    val kmSource: String,
    val dtcCount: Int,
    val dtcCodes: List<*>,
    val dtcHits: List<ObdDtcHit>,
    val voltage: Int?,
    val deviceProfileLabel: String,
    val imReadiness: ReadinessResult?,
    val calId: String?,
    val cvn: String?,
)
