package app.dtc

/** Issue du scan d'un calculateur : [Faults], [Refused], [PendingOutcome] ou [SilentOutcome]. */
sealed class ScanOutcome

/** Le calculateur a répondu normalement sans renvoyer de code défaut. */
object PendingOutcome : ScanOutcome()

/** Le calculateur n'a pas répondu. */
object SilentOutcome : ScanOutcome()
