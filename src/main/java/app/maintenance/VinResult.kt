package app.maintenance

/** Lecture du VIN : [VinSuccess] ou [VinNotFound]. */
sealed interface VinResult

/** Aucun VIN lisible dans la réponse du véhicule. */
data object VinNotFound : VinResult
