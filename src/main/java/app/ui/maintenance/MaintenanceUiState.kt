package app.ui.maintenance

/**
 * États de l'écran d'aide : chargement, aucune ressource, ou ressources chargées ([Loaded]).
 */
sealed interface MaintenanceUiState

/** Chargement en cours. */
object Loading : MaintenanceUiState

/** Aucune ressource d'aide à afficher. */
class Empty : MaintenanceUiState
