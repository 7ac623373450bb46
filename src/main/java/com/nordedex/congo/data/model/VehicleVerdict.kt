package com.nordedex.congo.data.model

/**
 * Résultat structuré de l'analyse.
 */
data class VehicleVerdict(
    val score: Int = 0,
    val recommendation: String = "",
    val summary: String = "",
    val idealProfile: String = "",
    val competitors: List<String> = emptyList(),
)
