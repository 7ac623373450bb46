package app.repository

/**
 * Snapshot des préférences push de l'utilisateur.
 */
data class PushPrefsSnapshot(
    val optOutMarketing: Boolean,
    val optOutOperational: Boolean,
    val preferredLanguage: String
)
