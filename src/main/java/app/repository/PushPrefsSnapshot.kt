package app.repository

/**
 * Snapshot des préférences push de l'utilisateur.
 */
data class PushPrefsSnapshot(
    val marketingOptOut: Boolean,
    val operationalOptOut: Boolean,
    val preferredLanguage: String
)
