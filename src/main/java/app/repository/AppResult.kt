package app.repository

/** Résultat du chargement des réglages de l'application (ad_config/app_settings). */
sealed class AppResult

/** Lecture impossible ou document absent ; [error] est null quand le document manque. */
data class SettingsFailed(val error: Throwable?) : AppResult()
