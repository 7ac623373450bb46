/*
 * Holds a report for one scan, with a summary and recommendations; every field has a default.
 */
package com.nordedex.congo.data.model

/**
 * Without an argument, createdAt takes the clock's epoch milliseconds when each instance is built.
 */
data class DtcReportModel(
    val id: String = "",
    val scanId: String = "",
    val summary: String = "",
    val recommendations: List<String> = emptyList(),
    val createdAt: Long = System.currentTimeMillis()
)
