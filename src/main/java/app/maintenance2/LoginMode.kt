package app.maintenance2

/** Résultat de la recherche d'une marque et d'un modèle dans le catalogue. */
sealed interface LoginMode

/** Aucune correspondance : le texte saisi est gardé tel quel. */
data object NotMatched : LoginMode
