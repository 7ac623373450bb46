package com.nordedex.congo.data.model

// --- Modèles ---

data class OilSpec(
    val viscosity: String = "",
    val alternativeViscosity: String? = null,
    val specification: String? = null,
    val capacityLiters: Double? = null,
    val changeIntervalKm: Int? = null,
    val note: String? = null
)
