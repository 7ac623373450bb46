package app.ui

/** Réponse d'un calculateur dans le journal du scan : codes défaut, réponse sans code, refus ou silence. */
enum class ReadinessStatus { ANSWERED, FAULTS, REFUSED, SILENT }
