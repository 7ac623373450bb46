/*
 * Describes one generic family with its category, typical items and an optional checkIntervalKm
 * that stays null when absent.
 */
package com.nordedex.congo.data.model.vin

data class VinGenericFamily(
    val familyId: String = "",
    val labelFr: String = "",
    val categoryL2Id: String = "",
    val typicalItems: List<String> = emptyList(),
    val checkIntervalKm: Int? = null
)
