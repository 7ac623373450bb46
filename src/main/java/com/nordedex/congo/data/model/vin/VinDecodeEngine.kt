/*
 * Engine details for a VIN decode; every field defaults to null.
 */
package com.nordedex.congo.data.model.vin

data class VinDecodeEngine(
    val label: String? = null,
    val engineCode: String? = null,
    val displacement: Double? = null,
    val cylinders: Int? = null,
    val fuelType: String? = null,
)
