package app.onboarding

/** Moyen de connexion choisi sur l'écran d'authentification : adresse e-mail ou numéro de téléphone. */
enum class AuthMethod { Email, Phone }
