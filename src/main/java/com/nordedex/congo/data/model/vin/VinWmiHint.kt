/*
 * Carries country, manufacturer and region strings plus a zoneOnly flag, defaulting to empty text
 * and false.
 */
package com.nordedex.congo.data.model.vin

data class VinWmiHint(
    val countryFr: String = "",
    val manufacturer: String = "",
    val region: String = "",
    val zoneOnly: Boolean = false
)
