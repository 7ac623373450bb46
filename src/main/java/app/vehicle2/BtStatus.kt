package app.vehicle2

/** Why the VIN cannot be read over Bluetooth yet; null when the dongle can be reached. */
enum class BtStatus { DISABLED, NO_PERMISSION, NO_DONGLE }
