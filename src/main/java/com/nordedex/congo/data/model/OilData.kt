/*
 * Models one vehicle oil-change record; every field has a default, so an instance can be built
 * without arguments.
 */
package com.nordedex.congo.data.model

/**
 * createdAt is read from the clock each time an instance is built, and synced starts false.
 */
data class OilData(
    val id: String = "",
    val vehicleBrand: String = "",
    val vehicleModel: String = "",
    val vehicleYear: Int = 0,
    val fuelType: String = "",
    val oilBrand: String = "",
    val oilGrade: String = "",         // "5W-30", "10W-40", etc.
    val oilType: String = "",          // "synthétique", "semi-synthétique", "minéral"
    val mileageAtChange: Int = 0,
    val kmSinceLastChange: Int = 0,
    val climaticContext: String = "tropical",
    val isAnonymized: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val synced: Boolean = false,
)
