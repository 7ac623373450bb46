package app.ui

/** Connexion automatique au repos : le dongle favori est prêt. */
object AutoConnectStateIdle : AutoConnectState
