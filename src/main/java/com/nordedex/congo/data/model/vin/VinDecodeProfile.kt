/*
 * Flat record of one decoded VIN, covering identifiers, body, drivetrain, engine and plant data;
 * its engine fields share names and types with VinDecodeEngine.
 */
package com.nordedex.congo.data.model.vin

/**
 * Every property except isNhtsaVerified is nullable and defaults to null, so a profile can be
 * built from partial results using named arguments; isNhtsaVerified defaults to false.
 */
data class VinDecodeProfile(
    val vin: String? = null,
    val wmi: String? = null,
    val country: String? = null,
    val countryFr: String? = null,
    val manufacturer: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val series: String? = null,
    val modelYear: Int? = null,
    val bodyClass: String? = null,
    val driveType: String? = null,
    val transmissionStyle: String? = null,
    val transmissionSpeeds: String? = null,
    val vehicleDescriptor: String? = null,
    val doors: String? = null,
    val trim: String? = null,
    val fuelTypeSecondary: String? = null,
    val electrificationLevel: String? = null,
    val fuelType: String? = null,
    val displacement: Double? = null,
    val cylinders: Int? = null,
    val engineCode: String? = null,
    val plantCountry: String? = null,
    val plantCity: String? = null,
    val source: String? = null,
    val isNhtsaVerified: Boolean = false,
)
