package app.vehicle2

/** État de la lecture du VIN par le dongle OBD. */
interface ConnectionStatus

/** Aucune lecture en cours. */
object ConnectionIdle : ConnectionStatus
