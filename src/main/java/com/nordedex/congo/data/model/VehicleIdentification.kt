/*
 * Holds descriptive vehicle identification data, where brand, model and year default to empty
 * strings and every other field defaults to null.
 */
package com.nordedex.congo.data.model

data class VehicleIdentification(
    val brand: String = "",
    val model: String = "",
    val year: String = "",
    val generation: String? = null,
    val bodyStyle: String? = null,
    val engineFamily: String? = null,
    val powerHp: Int? = null,
    val torqueNm: Int? = null,
    val productionYears: String? = null,
    val marketOrigin: String? = null,
    val dimensions: VehicleDimensions? = null,
)
