/*
 * Carries a scan's resolution outcome, optional repair description and loose vehicle context.
 */
package com.nordedex.congo.data.model

data class ScanFeedbackPayload(
    val scanId: String,
    val vehicleId: String,
    val resolved: String,
    val repairDescription: String?,
    val vehicleContext: Map<String, Any>
)
