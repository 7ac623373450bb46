package app.buying

/** Rappel de navigation qui reçoit l'identifiant du rapport ou de l'évaluation à ouvrir. */
typealias NavigateCallback = (String) -> Unit
