package obd

/**
 * Ce que la détection a lu de l'adaptateur : numéro de protocole (null s'il n'a pas répondu),
 * firmware et prise en charge de la lecture de tension.
 */
data class AdapterInfo(
    val protocolNumber: Int?,
    val firmware: String,
    val chipVersion: Boolean,
)
