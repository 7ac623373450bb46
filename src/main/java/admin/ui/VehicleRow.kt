package admin.ui

/** Ligne « véhicule » : marque, modèle, année et nombre d'occurrences. */
data class VehicleRow(
    val brand: String,
    val model: String,
    val year: Int,
    val count: Int
)
