package app.dtc

/** État d'un moniteur de préparation OBD. */
enum class ReadinessStatus { READY, NOT_READY, NOT_SUPPORTED }
