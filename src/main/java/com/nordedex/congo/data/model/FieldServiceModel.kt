package com.nordedex.congo.data.model

import com.google.firebase.Timestamp

/**
 * Modèle métier : service terrain — FieldServiceModel.
 */
data class FieldServiceModel(
    val id            : String = "",
    val sourceId      : String = "",
    val name          : String = "",
    val label         : String = "",
    val description   : String = "",
    val priceFcfa     : Long   = 0L,
    val commissionRate: Double = 0.0,
    val commissionAmount: Long  = 0L,
    val icon          : String  = "build",
    val color         : String  = "#0D2137",
    val category      : String  = "diagnostic",

    /** Codes OBD-II déclencheurs de ce service (ex: ["P0420", "P0300"]) */
    val triggerCodes      : List<String> = emptyList(),

    /** Ordre d'affichage */
    val sortOrder         : Int          = 999,

    /** Service actif ou non */
    val isActive          : Boolean      = true,

    /** Vide = compatible toutes marques */
    val compatibleBrands  : List<String> = emptyList(),

    /** Types d'activités compatibles */
    val businessKinds     : List<String> = emptyList(),

    /** Durée estimée en minutes */
    val durationMinutes   : Int?         = null,

    /** Version de synchronisation */
    val syncVersion       : String?      = null,

    /** Horodatage de la dernière synchronisation */
    val syncedAt          : Timestamp?   = null,
) {
    /** Indique si ce service est disponible pour une marque donnée */
    fun isCompatibleWith(brand: String?): Boolean {
        // An empty list means every brand matches, including a null brand.
        if (compatibleBrands.isEmpty()) return true
        // Both sides are uppercased and trimmed, so " peugeot " matches "PEUGEOT". A null brand
        // never equals a list entry, so it is rejected whenever the list is non-empty.
        return compatibleBrands.any { it.uppercase().trim() == brand?.uppercase()?.trim() }
    }
}
