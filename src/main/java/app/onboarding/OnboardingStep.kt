package app.onboarding

/** Étape où [PostAuthSetup] envoie l'utilisateur une fois connecté. */
enum class OnboardingStep { READY, PERMISSIONS, VEHICLE, CITY }
