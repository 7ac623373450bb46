package app.vehicle2

/** État de la lecture du VIN par le dongle OBD. */
interface ConnectionStatus

/** Aucune lecture en cours. */
object ConnectionIdle : ConnectionStatus

/** Connexion au dongle en cours. */
object ConnectionConnecting : ConnectionStatus

/** Dongle connecté, VIN en cours de lecture. */
object ConnectionReading : ConnectionStatus

/** VIN lu par le dongle. */
data class ConnectionVinRead(val vin: String) : ConnectionStatus
