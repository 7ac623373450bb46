package app.dtc

/** Le calculateur a renvoyé une liste (éventuellement vide) de codes défaut. */
data class Faults(val dtcs: List<EcuDtc>) : ScanOutcome()
