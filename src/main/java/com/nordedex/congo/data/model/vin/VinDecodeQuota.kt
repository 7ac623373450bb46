package com.nordedex.congo.data.model.vin

/**
 * Every field has a default, so this class can be built without arguments.
 */
data class VinDecodeQuota(
    val used: Int = 0,
    val limit: Int = 0,
    val tier: String = "free",
    val resetAt: String? = null,
    val freeDecodeAvailable: Boolean = false
)
