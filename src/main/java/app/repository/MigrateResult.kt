package app.repository

/**
 * MigrateResult — bilan de la migration (nombre d'éléments migrés, erreur éventuelle).
 */
data class MigrateResult(
    val vehicles: Int,
    val scans: Int,
    val maintenance: Int,
    val error: String? = null
)
