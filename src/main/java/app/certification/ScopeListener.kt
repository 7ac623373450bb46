package app.certification

/** Reçoit le texte du QR de certification lu par la caméra (une seule fois par scan). */
typealias ScopeListener = (String) -> Unit
