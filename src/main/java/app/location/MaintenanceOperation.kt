package app.location

/**
 * Opération de maintenance : clé, emoji et libellé.
 */
data class MaintenanceOperation(
    val key: String,
    val emoji: String,
    val label: String
)
