package app.ui

/** État de la liaison avec l'adaptateur OBD, affiché sur la carte de connexion automatique. */
enum class ConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED }
