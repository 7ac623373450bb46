package com.nordedex.congo.data.model

/**
 * Disponibilité pièces Brazzaville.
 */
data class PartsAvailability(
    val brazzavilleRating: String = "",
    val pointeNoireRating: String? = null,
    val sharedPlatformVehicles: List<String> = emptyList(),
    val recommendedSuppliers: List<String> = emptyList(),
    val importDelay: String? = null
)
