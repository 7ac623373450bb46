package app.dtc

/**
 * Classe d'adaptateur OBD détectée par [AdapterProbe], du plus capable au moins capable.
 * [level] est le niveau de diagnostic que l'adaptateur tient (5 au plus, 1 au moins).
 * [timeoutMs] borne une commande AT ou une requête courte, [scanTimeoutMs] une lecture de défauts
 * d'un calculateur, [readTimeoutMs] une réponse longue (VIN, multi-trames) ; [refreshMs] espace
 * les lectures en direct ; [summary] décrit l'adaptateur à l'utilisateur.
 */
enum class DeviceProfile(
    val level: Int,
    val displayName: String,
    val timeoutMs: Long,
    val scanTimeoutMs: Long,
    val readTimeoutMs: Long,
    val refreshMs: Long,
    val summary: String,
) {
    EXD_OBD(5, "ExD OBD", 1_000, 2_000, 3_000, 100, "Adaptateur rapide : tous les calculateurs et 5 paramètres en direct."),
    ELM327(4, "ELM327", 1_500, 3_000, 4_000, 250, "ELM327 réactif : diagnostic complet, lectures en direct espacées."),
    ELM327_V15_SLOW(3, "ELM327 v1.5 (lent)", 2_500, 5_000, 6_000, 400, "ELM327 v1.5 ou lent : requêtes espacées pour éviter les lectures erronées."),
    ELM327_BLE_GENERIC(3, "ELM327 BLE générique", 2_500, 5_000, 6_000, 400, "Adaptateur BLE générique : débit limité, requêtes espacées."),
    UNKNOWN(2, "Adaptateur inconnu", 2_000, 4_000, 5_000, 500, "Adaptateur non identifié : lecture prudente."),
    GENERIC_LOW(1, "Adaptateur bas débit", 3_000, 6_000, 8_000, 800, "Adaptateur à très faible débit : un paramètre à la fois.");

    /** Délai des commandes de configuration de l'adaptateur. */
    val commandTimeout: Long get() = timeoutMs

    /** Paramètres lus simultanément en direct : le niveau de l'adaptateur. */
    val maxParams: Int get() = level

    /** Identifiant stocké avec le profil détecté (`exd_obd`, `elm327`...). */
    val code: String get() = name.lowercase()

    /** Profil établi : l'adaptateur a été identifié. */
    val isReady: Boolean get() = this != UNKNOWN

    /** Nom de l'adaptateur montré dans l'aide de la supervision. */
    val adapterName: String get() = displayName

    /** Lectures en direct par seconde : une toutes les [refreshMs]. */
    val communesPerSecond: Double get() = 1000.0 / refreshMs

    /** Requêtes PID par seconde : [maxParams] paramètres à chaque lecture. */
    val totalPidRequestsPerSecond: Double get() = communesPerSecond * maxParams

    /** Délai d'une requête courte. */
    val requestTimeoutMillis: Long get() = timeoutMs
}
