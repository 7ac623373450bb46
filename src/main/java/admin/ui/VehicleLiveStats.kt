package admin.ui

/** Statistiques véhicules en direct : marques, modèles et lignes véhicules les plus fréquents. */
data class VehicleLiveStats(
    val brandsTop5: Map<String, Int> = emptyMap(),
    val topModels: List<Triple<String, String, Int>> = emptyList(),
    val topVehicleRows: List<VehicleRow> = emptyList()
)
