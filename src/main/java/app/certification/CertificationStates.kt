package app.certification

/** État de la liste des certifications reçues (ReportViewModel). */
abstract class CertificationState {
    object Loading : CertificationState()
    object Empty : CertificationState()
}

/** État initial de la liste : chargement en cours. */
object ReportStateDefaults {
    @JvmField
    val initial: CertificationState = CertificationState.Loading
}

/** État du détail d'une certification reçue (CertificationViewModel2). */
abstract class ScanSuccessState {
    object Loading : ScanSuccessState()
}

/** État initial du détail : chargement en cours. */
object CertificationStateDefaults {
    @JvmField
    val initial: ScanSuccessState = ScanSuccessState.Loading
}

/** État de la transmission d'un rapport de certification (CertificationViewModel). */
abstract class ChannelStats

/** Aucune transmission lancée. */
object InitialCertificationState : ChannelStats()
