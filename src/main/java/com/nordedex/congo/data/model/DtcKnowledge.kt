/*
 * Holds one record tying a dtcCode to its diagnosis, causes and solution; brand, model and year
 * range are nullable.
 */
package com.nordedex.congo.data.model

/**
 * Both timestamps default to System.currentTimeMillis() when each instance is built.
 */
data class DtcKnowledge(
    val id: String = "",
    val dtcCode: String = "",
    val vehicleBrand: String? = null,
    val vehicleModel: String? = null,
    val yearRange: String? = null,
    val context: String = "",
    val diagnosis: String = "",
    val causes: List<String> = emptyList(),
    val solution: String = "",
    val source: String = "",
    val sourceUrl: String? = null,
    val confidenceScore: Float = 0.0f,
    val usageCount: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
