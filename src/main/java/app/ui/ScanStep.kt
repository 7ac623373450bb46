package app.ui

/** Étape de l'écran d'effacement des codes défaut, telle que l'écran l'affiche. */
sealed interface ScanStep
