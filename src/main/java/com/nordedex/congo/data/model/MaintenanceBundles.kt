package com.nordedex.congo.data.model

/**
 * Sous-opérations proposées automatiquement avec une opération principale de maintenance.
 *
 * Seule la vidange a des compagnons (filtre à huile et filtre à air, cochés par défaut).
 * Toutes les autres opérations renvoient une liste vide.
 */
object MaintenanceBundles {

    /** Clé de l'opération de vidange. */
    const val OP_OIL_CHANGE = "oil_change"

    /**
     * These keys become the map keys returned by defaultChecks.
     */
    const val OP_OIL_FILTER = "oil_filter"
    const val OP_AIR_FILTER = "air_filter"

    /** Note associée aux compagnons créés avec la vidange. */
    const val COMPANION_NOTE = "Créé automatiquement avec la vidange"

    /**
     * Both companions are checked by default, so defaultChecks("oil_change") gives
     * {oil_filter=true, air_filter=true}.
     */
    val OIL_CHANGE_COMPANIONS: List<MaintenanceCompanion> = listOf(
        MaintenanceCompanion(OP_OIL_FILTER, "Filtre à huile", "Remplacé à chaque vidange", true),
        MaintenanceCompanion(OP_AIR_FILTER, "Filtre à air", "Recommandé toutes les 2 vidanges", true),
    )

    /** Renvoie les compagnons pour une clé d'opération, ou une liste vide si l'opération n'en a pas. */
    fun companionsFor(key: String?): List<MaintenanceCompanion> = when (key) {
        // A null key or any other key gets an empty list, so defaultChecks returns an empty map.
        OP_OIL_CHANGE -> OIL_CHANGE_COMPANIONS
        else -> emptyList()
    }

    /** État de coche par défaut de chaque compagnon, par clé d'opération. */
    fun defaultChecks(key: String?): Map<String, Boolean> =
        companionsFor(key).associate { it.operationKey to it.defaultChecked }
}
