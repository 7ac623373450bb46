package app.maintenance

/** Transport Bluetooth de l'adaptateur. */
enum class ConnectionType { BLE, CLASSIC }
