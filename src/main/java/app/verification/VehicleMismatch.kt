package app.verification

/** Écart entre un VIN saisi et le véhicule enregistré (numéro de châssis ou année). */
data class VehicleMismatch(
    val vehicleId: String,
    val vin: String,
    val vinYear: Int?,
    val chassisNumber: String,
    val year: Int,
)
