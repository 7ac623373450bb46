package app.dtc

/** Mémoire d'où provient un code défaut (mode 03, 07 ou 0A). */
enum class DtcStatus(val label: String) { STORED("mémorisé"), PENDING("en attente"), PERMANENT("permanent") }
