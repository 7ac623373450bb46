/*
 * Holds one scan record as an immutable value where every property has a default, so an instance
 * can be built with no arguments.
 */
package com.nordedex.congo.data.model

/**
 * createdAt takes the wall-clock time at construction, and copy() keeps that original stamp unless
 * a new one is passed.
 */
data class ScanModel(
    val id: String = "",
    val vehicleId: String = "",
    val userId: String = "",
    val dtcCodes: List<String> = emptyList(),
    val rawData: String = "",
    val protocol: String = "",
    val mileage: Int? = null,
    val liveDataSnapshot: Map<String, Any> = emptyMap(),
    val offlineCreated: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val syncedAt: Long? = null,
    val vin: String? = null,
    val vehicleHash: String? = null,
    val pid31Km: Int? = null,
    val pid0a6Km: Int? = null,
    val deviceProfile: String? = null,
)
