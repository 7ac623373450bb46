package com.nordedex.congo.data.model

/**
 * Vehicle dimensions; every value is optional.
 */
data class VehicleDimensions(
    val lengthMm: Int? = null,       // Longueur (mm)
    val widthMm: Int? = null,        // Largeur (mm)
    val heightMm: Int? = null,       // Hauteur (mm)
    val wheelbaseMm: Int? = null,    // Empattement (mm)
    val groundClearanceMm: Int? = null, // Garde au sol (mm)
    val cargoLitersFolded: Int? = null  // Volume coffre banquette rabattue (litres)
)
