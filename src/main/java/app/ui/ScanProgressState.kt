package app.ui

/** Progression du scan : étape en cours, VIN lu, libellé du véhicule et journal des calculateurs. */
data class ScanProgressState(
    val phase: LoginEvent? = null,
    val vin: String? = null,
    val vehicleLabel: String? = null,
    val scanLog: List<ScanLogLine> = emptyList(),
) {
    companion object {
        val DEFAULT = ScanProgressState()
    }
}

/** Étape de lecture du VIN. */
object VinReading : LoginEvent
