package app.vehicle2

/** Étape atteinte par l'enregistrement d'un véhicule, reprise dans le journal en cas d'échec. */
enum class ScanStage { Unknown, DedupQuery, Create }
