package app.ui

/**
 * État de la recherche dans la base de connaissances DTC ; l'écran n'en lit encore aucun champ.
 */
class RagSearchUiState
