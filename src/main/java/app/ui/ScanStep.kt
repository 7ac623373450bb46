package app.ui

/** Étape de l'écran d'effacement des codes défaut, telle que l'écran l'affiche. */
sealed interface ScanStep {
    /** Échec avant tout effacement, avec le [message] à afficher. */
    data class Error(val message: String) : ScanStep
}
