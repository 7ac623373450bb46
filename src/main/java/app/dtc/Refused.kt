package app.dtc

/**
 * Le calculateur a répondu négativement.
 *
 * @param raw réponse brute
 * @param negativeCode code de refus, ou null s'il est absent
 */
data class Refused(val raw: String, val negativeCode: String?) : ScanOutcome()
