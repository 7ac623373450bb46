/*
 * Pairs a VIN and year read over OBD with the stored record's values.
 */
package app.scan

data class VinFichePrompt(
    val vehicleId: String,
    val detectedVin: String,
    val detectedYear: Int?,
    val currentVin: String,
    val currentYear: Int,
)
