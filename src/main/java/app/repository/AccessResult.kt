package app.repository

/** Réponse à une question posée à l'Assistant IA : quota consommé, quota épuisé ou erreur. */
sealed class AccessResult
