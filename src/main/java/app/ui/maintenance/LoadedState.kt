package app.ui.maintenance

/**
 * Nom sous lequel l'écran d'aide et son modèle lisent l'état chargé.
 */
typealias LoadedState = Loaded
