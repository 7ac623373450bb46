package app.labels

import com.nordedex.congo.R

/** Libellés traduits des types d'entretien du planificateur. */
object MaintenanceLabels {
    private val labels = mapOf(
        "Vidange huile moteur" to R.string.maint_type_oil_change,
        "Filtre à huile" to R.string.maint_type_oil_filter,
        "Filtre à air" to R.string.maint_type_air_filter,
        "Filtre à carburant" to R.string.maint_type_fuel_filter,
        "Bougies d'allumage" to R.string.maint_type_spark_plugs,
        "Liquide de frein" to R.string.maint_type_brake_fluid,
        "Courroie de distribution" to R.string.maint_type_timing_belt,
        "Pneus (rotation)" to R.string.maint_type_tyre_rotation,
        "Filtre d'habitacle" to R.string.maint_type_cabin_filter,
    )

    /** Ressource du libellé de [type], ou null pour un type inconnu. */
    fun labelRes(type: String): Int? = labels[type]
}
