package app.repository

/**
 * Success case of AppResult, carrying the loaded AppSettings.
 */
data class Ok(
    val settings: AppSettings,
) : AppResult()
