package app.dtc

/** Étape de la liaison avec l'adaptateur OBD. */
enum class LinkState { DISCONNECTED, CONNECTING, LINKED, READY }

/** État de la connexion à l'adaptateur : étape, appareil et transport ("classic" ou "ble"). */
data class ConnectionState(
    val phase: LinkState = LinkState.DISCONNECTED,
    val deviceName: String? = null,
    val deviceId: String? = null,
    val protocol: String? = null,
) {
    /** Vrai une fois l'adaptateur initialisé et prêt à recevoir des requêtes. */
    fun isConnected(): Boolean = phase == LinkState.READY
}
