package x8

/** Issue d'une correction du numéro de châssis ou de l'immatriculation d'un véhicule. */
sealed class IdentityUpdateResult {
    object Success : IdentityUpdateResult()

    object NoChange : IdentityUpdateResult()

    data class InvalidVin(val message: String) : IdentityUpdateResult()

    data class Collision(val message: String) : IdentityUpdateResult()

    data class Error(val message: String) : IdentityUpdateResult()
}
