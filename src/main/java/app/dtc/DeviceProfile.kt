package app.dtc

/**
 * Classe d'adaptateur OBD détectée par [AdapterProbe], du plus capable au moins capable.
 * [level] est le niveau de diagnostic que l'adaptateur tient (5 au plus, 1 au moins).
 */
enum class DeviceProfile(val level: Int) {
    EXD_OBD(5),
    ELM327(4),
    ELM327_V15_SLOW(3),
    ELM327_BLE_GENERIC(3),
    UNKNOWN(2),
    GENERIC_LOW(1),
}
