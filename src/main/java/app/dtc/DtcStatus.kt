package app.dtc

/** Mémoire d'où provient un code défaut (mode 03, 07 ou 0A). */
enum class DtcStatus { STORED, PENDING, PERMANENT }
