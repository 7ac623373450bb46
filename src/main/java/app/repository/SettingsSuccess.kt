/*
 * Subtype of AppResult that carries an AppSettings value.
 */
package app.repository

data class SettingsSuccess(
    val settings: AppSettings,
) : AppResult()
