package app.ui

/** État de la lecture de l'image figée (freeze frame) d'un code défaut. */
interface AiState
