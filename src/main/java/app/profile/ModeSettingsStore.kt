package app.profile

import kotlinx.coroutines.flow.Flow

/**
 * Réglages lus par l'écran profil ; le profil n'en lit que la langue.
 */
interface ModeSettingsStore {
    val settingsFlow: Flow<ModeSettings>
}

/** Réglages courants. */
data class ModeSettings(val preferredLanguage: String)
