package app.scan

/** État de la lecture des paramètres OBD (ObdViewModel). */
sealed interface ObdScanState

/** Aucune lecture lancée. */
object IdleState : ObdScanState

/** Lecture en cours ; une nouvelle lecture est ignorée tant qu'elle dure. */
object ScanningState : ObdScanState

/** Valeur lue pour un paramètre, telle qu'affichée (« — » sans donnée). */
data class ObdPidResult(val pid: String, val value: String)
