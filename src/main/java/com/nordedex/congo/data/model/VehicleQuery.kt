package com.nordedex.congo.data.model

/**
 * Données relevées sur le véhicule.
 */
data class VehicleQuery(
    val vin: String? = null,
    val brand: String = "",
    val model: String = "",
    val year: Int = 0,
    val mileageKm: Int = 0,
    val askingPriceFcfa: Long = 0L,
    val fuelType: String = "essence",
    val transmissionType: String = "automatique",
    val sellerLocation: String = "",
    // Clé de famille VIN
    val vinFamilyKey: String = "",
)
