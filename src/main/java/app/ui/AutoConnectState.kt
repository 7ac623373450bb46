package app.ui

/** État de la connexion automatique au dongle favori. */
interface AutoConnectState

/** Connexion manuelle : rien n'est en cours. */
object AutoConnectStateManual : AutoConnectState

/** Dongle connecté. */
object AutoConnectStateConnected : AutoConnectState
