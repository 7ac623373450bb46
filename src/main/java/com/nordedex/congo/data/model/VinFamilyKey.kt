package com.nordedex.congo.data.model

import java.util.Locale

/**
 * Clé de famille véhicule.
 * Format: [make]_[model]_[year] suivi de _[engine_ref], ou à défaut de _diesel pour un diesel
 */
object VinFamilyKey {

    /**
     * Construit une clé de famille stable à partir des données véhicule.
     */
    fun from(vehicle: VehicleModel): String {
        val make = vehicle.brand
            .lowercase(Locale.ROOT)
            .replace(Regex("[^a-z0-9]"), "_")
            .replace(Regex("_+"), "_")
            .trimEnd('_')

        val model = vehicle.model
            .lowercase(Locale.ROOT)
            .replace(Regex("[^a-z0-9]"), "_")
            .replace(Regex("_+"), "_")
            .trimEnd('_')

        val year = if (vehicle.year > 0) vehicle.year.toString() else "unknown"

        // Hyphens are kept and other characters are dropped rather than replaced. An empty result
        // becomes null, so no trailing "_" is appended.
        val engineRef = vehicle.currentEngineRef
            ?.lowercase(Locale.ROOT)
            ?.replace(Regex("[^a-z0-9\\-]"), "")
            ?.takeIf { it.isNotEmpty() }

        // The diesel suffix only applies when there is no engine reference.
        val fuelShort = when {
            engineRef == null && vehicle.fuelType.lowercase(Locale.ROOT).contains("diesel") -> "_diesel"
            else -> ""
        }

        // For example, "Land Rover", "Range Rover", 2015, Diesel with no engine gives
        // land_rover_range_rover_2015_diesel.
        return buildString {
            append(make)
            append("_")
            append(model)
            append("_")
            append(year)
            if (engineRef != null) { append("_"); append(engineRef) }
            append(fuelShort)
        }
    }
}
