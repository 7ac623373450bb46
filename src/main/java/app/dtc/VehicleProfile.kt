package app.dtc

/** Profil véhicule : calculateurs à interroger ([candidates]) pour une marque et ses alias. */
data class VehicleProfile(
    val id: String,
    val brand: String,
    val label: String,
    val note: String,
    val aliases: List<String>,
    val candidates: List<EcuCandidate>,
)
