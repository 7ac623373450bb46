package app.dtc

/**
 * Résultat du scan pour un module (voir [EcuCandidate]).
 *
 * @param sequence séquence utilisée pour obtenir cette réponse, ou `null`.
 */
data class EcuScanResult(
    val candidate: EcuCandidate,
    val outcome: ScanOutcome = SilentOutcome,
    val sequence: ProbeSequence? = null
)
