/*
 * Models a repair report's JSON fields and parses report text into it with one shared Gson.
 */
package com.nordedex.congo.data.model

import com.google.gson.Gson

data class RepairReportPayload(
    val type: String = "repair_report",
    val v: String = "1",
    val vehicleVin: String? = null,
    val vehiclePlate: String = "",
    val interventionId: String = "",
    val technicianId: String? = null,
    val technicianName: String = "",
    val partnerName: String? = null,
    val date: String = "",
    val repairs: List<RepairItemPayload> = emptyList(),
    val recommendations: List<String> = emptyList(),
    val totalCost: Int = 0,
    val nextServiceKm: Int? = null,
    val pdfUrl: String? = null,
    val currentMileageKm: Int? = null,
    @Transient val signatureVerified: Boolean = true
) {
    companion object {
        private val gson = Gson()
        /**
         * Every parameter has a default, so Kotlin emits a no-argument constructor: keys absent
         * from the JSON keep defaults, and transient signatureVerified is ignored by Gson, staying
         * true.
         */
        fun fromJson(json: String): RepairReportPayload =
            gson.fromJson(json, RepairReportPayload::class.java)
    }
}
