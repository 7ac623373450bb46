package app.dtc

/**
 * Résultats agrégés du scan de l'unité de commande.
 *
 * @param profileId profil véhicule exploité
 * @param profileLabel libellé lisible du profil
 * @param results tous les modules interrogés (y compris ceux qui n'ont rien retourné)
 * @param scannedAt timestamp UNIX ms
 */
data class EcuScanReport(
    val profileId: String,
    val profileLabel: String?,
    val results: List<EcuScanResult>,
    val scannedAt: Long = System.currentTimeMillis()
) {

    /**
     * A module that answered with an empty code list still counts here, since only the outcome
     * type is tested.
     */
    fun getFaultResults(): List<EcuScanResult> = results.filter { it.outcome is Faults }

    /** Nombre de modules restés silencieux. */
    fun countUnsupported(): Int = results.count { it.outcome is SilentOutcome }
}
